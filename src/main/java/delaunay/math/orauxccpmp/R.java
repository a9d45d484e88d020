package delaunay.math.orauxccpmp;


public final class R {
    public static final class xml {
        public static final int preferences=0x7f040000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090001;
        public static final int LightTabWidget=0x7f090002;
        public static final int MyTheme=0x7f090003;
        public static final int StyleMesBoutons=0x7f090004;
    }
    public static final class string {
        public static final int action_settings=0x7f080000;
        public static final int app_name=0x7f080001;
        public static final int correctionBTN=0x7f080002;
        public static final int favoriCHKBOX=0x7f080003;
        public static final int hasardBTN=0x7f080004;
        public static final int menuBTN=0x7f080005;
        public static final int precBTN=0x7f080006;
        public static final int resoluCHKBOX=0x7f080007;
        public static final int retourBTN=0x7f080008;
        public static final int suivBTN=0x7f080009;
        public static final int texteBTN=0x7f08000a;
        public static final int title_activity_preference_activity=0x7f08000b;
        public static final int voir_exo=0x7f08000c;
        public static final int voir_liste_exo=0x7f08000d;
    }
    public static final class menu {
        public static final int main=0x7f0a0000;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int onglet_accueil=0x7f030001;
        public static final int tab_item=0x7f030002;
        public static final int voir_exo=0x7f030003;
        public static final int voir_liste_exo=0x7f030004;
    }
    public static final class id {
        public static final int BoutonsPrecSuivLYT=0x7f0b0011;
        public static final int MainScrollView=0x7f0b000d;
        public static final int MainScrollView2=0x7f0b0004;
        public static final int RelativeLayout1=0x7f0b0005;
        public static final int correctionBTN=0x7f0b0009;
        public static final int correctionWV=0x7f0b000c;
        public static final int doneCHK=0x7f0b000a;
        public static final int enonceWV=0x7f0b0008;
        public static final int favCHK=0x7f0b000b;
        public static final int hasardBTN=0x7f0b000f;
        public static final int linearLayoutOnglet1=0x7f0b0000;
        public static final int listeExoWV=0x7f0b0010;
        public static final int menuBTN2=0x7f0b000e;
        public static final int menuBTN3=0x7f0b0007;
        public static final int pageTV=0x7f0b0013;
        public static final int precBTN=0x7f0b0012;
        public static final int retourBTN=0x7f0b0006;
        public static final int suivBTN=0x7f0b0014;
        public static final int tabsLayout=0x7f0b0002;
        public static final int tabsText=0x7f0b0003;
        public static final int webViewOnglet=0x7f0b0001;
    }
    public static final class drawable {
        public static final int correction=0x7f020000;
        public static final int favori=0x7f020001;
        public static final int fleched=0x7f020002;
        public static final int flecheg=0x7f020003;
        public static final int flechegpaint=0x7f020004;
        public static final int hasard=0x7f020005;
        public static final int ic_launcher=0x7f020006;
        public static final int option=0x7f020007;
        public static final int resolu=0x7f020008;
        public static final int tab_bg_selected=0x7f020009;
        public static final int tab_bg_selectencours=0x7f02000a;
        public static final int tab_bg_selector=0x7f02000b;
        public static final int tab_bg_unselected=0x7f02000c;
        public static final int tab_text_selector=0x7f02000d;
    }
    public static final class dimen {
        public static final int AffichageLarge=0x7f070000;
        public static final int AffichageXLarge=0x7f070001;
        public static final int activity_horizontal_margin=0x7f070002;
        public static final int activity_vertical_margin=0x7f070003;
        public static final int padBoutonCorrection=0x7f070004;
        public static final int test=0x7f070005;
        public static final int textSize=0x7f070006;
    }
    public static final class color {
        public static final int color0=0x7f060000;
        public static final int color1=0x7f060001;
        public static final int fond=0x7f060002;
    }
    public static final class attr {
    }
    public static final class array {
        public static final int liste_nb_sujet=0x7f050000;
        public static final int liste_nb_sujet_affiches=0x7f050001;
        public static final int liste_taille=0x7f050002;
        public static final int liste_tailles_affichees=0x7f050003;
    }
}
