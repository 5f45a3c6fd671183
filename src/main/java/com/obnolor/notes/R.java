package com.obnolor.notes;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int colorAccent = 0x7f05002a;
        public static int colorControlHighlight = 0x7f05002b;
        public static int colorControlNormal = 0x7f05002c;
        public static int colorPrimary = 0x7f05002d;
        public static int colorPrimaryDark = 0x7f05002e;
    }

    public static final class drawable {
        private drawable() {}

        public static int app_icon = 0x7f07005c;
        public static int back_right = 0x7f07005f;
        public static int cardapio = 0x7f070068;
        public static int close_black = 0x7f070069;
        public static int close_black2 = 0x7f07006a;
        public static int default_image = 0x7f07006b;
        public static int delete_black = 0x7f07006c;
        public static int easywriting_back_dark = 0x7f070073;
        public static int file_gray = 0x7f070074;
        public static int ic_add_white = 0x7f070075;
        public static int ic_arrow_drop_down_grey = 0x7f070076;
        public static int ic_check_white = 0x7f070077;
        public static int ic_more_vert_black = 0x7f070078;
        public static int ic_search_black = 0x7f07007c;
        public static int menu_black = 0x7f07007d;
        public static int more_alt = 0x7f07007e;
        public static int save_alt = 0x7f07008e;
        public static int settings_black = 0x7f07008f;
        public static int vii = 0x7f070092;
    }

    public static final class id {
        private id() {}

        public static int _coordinator = 0x7f080006;
        public static int _fab = 0x7f080007;
        public static int close = 0x7f08004e;
        public static int data = 0x7f080056;
        public static int edittext1 = 0x7f080061;
        public static int edittext2 = 0x7f080062;
        public static int edittext3 = 0x7f080063;
        public static int fundo_letra = 0x7f080070;
        public static int imageview1 = 0x7f080079;
        public static int imageview11 = 0x7f08007a;
        public static int imageview3 = 0x7f08007b;
        public static int imageview4 = 0x7f08007c;
        public static int imageview5 = 0x7f08007d;
        public static int imageview7 = 0x7f08007e;
        public static int imageview9 = 0x7f08007f;
        public static int layout = 0x7f080085;
        public static int letra = 0x7f080087;
        public static int linear1 = 0x7f08008a;
        public static int linear10 = 0x7f08008b;
        public static int linear11 = 0x7f08008c;
        public static int linear12 = 0x7f08008d;
        public static int linear13 = 0x7f08008e;
        public static int linear14 = 0x7f08008f;
        public static int linear15 = 0x7f080090;
        public static int linear16 = 0x7f080091;
        public static int linear17 = 0x7f080092;
        public static int linear18 = 0x7f080093;
        public static int linear2 = 0x7f080094;
        public static int linear3 = 0x7f080095;
        public static int linear4 = 0x7f080096;
        public static int linear5 = 0x7f080097;
        public static int linear6 = 0x7f080098;
        public static int linear7 = 0x7f080099;
        public static int linear8 = 0x7f08009a;
        public static int linear9 = 0x7f08009b;
        public static int linear_editar = 0x7f08009c;
        public static int listview1 = 0x7f08009f;
        public static int menu = 0x7f0800a1;
        public static int passar = 0x7f0800b5;
        public static int procurar = 0x7f0800b7;
        public static int salvar = 0x7f0800be;
        public static int search = 0x7f0800c8;
        public static int text_size = 0x7f0800f6;
        public static int textview1 = 0x7f0800fa;
        public static int textview16 = 0x7f0800fb;
        public static int textview17 = 0x7f0800fc;
        public static int textview18 = 0x7f0800fd;
        public static int textview19 = 0x7f0800fe;
        public static int textview2 = 0x7f0800ff;
        public static int textview20 = 0x7f080100;
        public static int textview3 = 0x7f080101;
        public static int textview4 = 0x7f080102;
        public static int title = 0x7f080104;
        public static int vazio = 0x7f080114;
        public static int voltar = 0x7f080117;
        public static int vscroll1 = 0x7f080118;
    }

    public static final class layout {
        private layout() {}

        public static int add = 0x7f0b001c;
        public static int main = 0x7f0b002c;
        public static int todo = 0x7f0b0039;
        public static int ver = 0x7f0b003a;
    }

    public static final class string {
        private string() {}

        public static int app_name = 0x7f0c001b;
    }

    public static final class style {
        private style() {}

        public static int AppTheme = 0x7f0d0006;
        public static int AppTheme_AppBarOverlay = 0x7f0d0007;
        public static int AppTheme_FullScreen = 0x7f0d0008;
        public static int AppTheme_PopupOverlay = 0x7f0d0009;
    }
}
