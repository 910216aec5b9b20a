package com.elsanix.mylibrary;

public final class R {
	
	public static final class string{
		public static final int et_limit=0x7f09011f;
		public static final int et_limit_gbk=0x7f090120;
	}

    public static final class dimen {
        /**
         * @dimen/dm declaration
         */

        public static final int dm000=0x7f080000;


        public static final int dm001=0x7f080001;


        public static final int dm002=0x7f080002;


        public static final int dm003=0x7f080003;


        public static final int dm004=0x7f080004;


        public static final int dm005=0x7f080005;


        public static final int dm006=0x7f080006;


        public static final int dm007=0x7f080007;


        public static final int dm008=0x7f080008;


        public static final int dm009=0x7f080009;


        public static final int dm010=0x7f08000a;


        public static final int dm011=0x7f08000b;


        public static final int dm012=0x7f08000c;


        public static final int dm013=0x7f08000d;


        public static final int dm014=0x7f08000e;


        public static final int dm015=0x7f08000f;


        public static final int dm016=0x7f080010;


        public static final int dm017=0x7f080011;


        public static final int dm018=0x7f080012;


        public static final int dm019=0x7f080013;


        public static final int dm020=0x7f080014;


        public static final int dm021=0x7f080015;


        public static final int dm022=0x7f080016;


        public static final int dm023=0x7f080017;


        public static final int dm024=0x7f080018;


        public static final int dm025=0x7f080019;


        public static final int dm026=0x7f08001a;


        public static final int dm027=0x7f08001b;


        public static final int dm028=0x7f08001c;


        public static final int dm029=0x7f08001d;


        public static final int dm030=0x7f08001e;


        public static final int dm031=0x7f08001f;


        public static final int dm032=0x7f080020;


        public static final int dm033=0x7f080021;


        public static final int dm034=0x7f080022;


        public static final int dm035=0x7f080023;


        public static final int dm036=0x7f080024;


        public static final int dm037=0x7f080025;


        public static final int dm038=0x7f080026;


        public static final int dm039=0x7f080027;


        public static final int dm040=0x7f080028;


        public static final int dm041=0x7f080029;


        public static final int dm042=0x7f08002a;


        public static final int dm043=0x7f08002b;


        public static final int dm044=0x7f08002c;


        public static final int dm045=0x7f08002d;


        public static final int dm046=0x7f08002e;


        public static final int dm047=0x7f08002f;


        public static final int dm048=0x7f080030;


        public static final int dm049=0x7f080031;


        public static final int dm050=0x7f080032;


        public static final int dm051=0x7f080033;


        public static final int dm052=0x7f080034;


        public static final int dm053=0x7f080035;


        public static final int dm054=0x7f080036;


        public static final int dm055=0x7f080037;


        public static final int dm056=0x7f080038;


        public static final int dm057=0x7f080039;


        public static final int dm058=0x7f08003a;


        public static final int dm059=0x7f08003b;


        public static final int dm060=0x7f08003c;


        public static final int dm061=0x7f08003d;


        public static final int dm062=0x7f08003e;


        public static final int dm063=0x7f08003f;


        public static final int dm064=0x7f080040;


        public static final int dm065=0x7f080041;


        public static final int dm066=0x7f080042;


        public static final int dm067=0x7f080043;


        public static final int dm068=0x7f080044;


        public static final int dm069=0x7f080045;


        public static final int dm070=0x7f080046;


        public static final int dm071=0x7f080047;


        public static final int dm072=0x7f080048;


        public static final int dm073=0x7f080049;


        public static final int dm074=0x7f08004a;


        public static final int dm075=0x7f08004b;


        public static final int dm076=0x7f08004c;


        public static final int dm077=0x7f08004d;


        public static final int dm078=0x7f08004e;


        public static final int dm079=0x7f08004f;


        public static final int dm080=0x7f080050;


        public static final int dm081=0x7f080051;


        public static final int dm082=0x7f080052;


        public static final int dm083=0x7f080053;


        public static final int dm084=0x7f080054;


        public static final int dm085=0x7f080055;


        public static final int dm086=0x7f080056;


        public static final int dm087=0x7f080057;


        public static final int dm088=0x7f080058;


        public static final int dm089=0x7f080059;


        public static final int dm090=0x7f08005a;


        public static final int dm091=0x7f08005b;


        public static final int dm092=0x7f08005c;


        public static final int dm093=0x7f08005d;


        public static final int dm094=0x7f08005e;


        public static final int dm095=0x7f08005f;


        public static final int dm096=0x7f080060;


        public static final int dm097=0x7f080061;


        public static final int dm098=0x7f080062;


        public static final int dm099=0x7f080063;


        public static final int dm100=0x7f080064;


        public static final int dm101=0x7f080065;


        public static final int dm102=0x7f080066;


        public static final int dm103=0x7f080067;


        public static final int dm104=0x7f080068;


        public static final int dm105=0x7f080069;


        public static final int dm106=0x7f08006a;


        public static final int dm107=0x7f08006b;


        public static final int dm108=0x7f08006c;


        public static final int dm109=0x7f08006d;


        public static final int dm110=0x7f08006e;


        public static final int dm111=0x7f08006f;


        public static final int dm112=0x7f080070;


        public static final int dm113=0x7f080071;


        public static final int dm114=0x7f080072;


        public static final int dm115=0x7f080073;


        public static final int dm116=0x7f080074;


        public static final int dm117=0x7f080075;


        public static final int dm118=0x7f080076;


        public static final int dm119=0x7f080077;


        public static final int dm120=0x7f080078;


        public static final int dm121=0x7f080079;


        public static final int dm122=0x7f08007a;


        public static final int dm123=0x7f08007b;


        public static final int dm124=0x7f08007c;


        public static final int dm125=0x7f08007d;


        public static final int dm126=0x7f08007e;


        public static final int dm127=0x7f08007f;


        public static final int dm128=0x7f080080;


        public static final int dm129=0x7f080081;


        public static final int dm130=0x7f080082;


        public static final int dm131=0x7f080083;


        public static final int dm132=0x7f080084;


        public static final int dm133=0x7f080085;


        public static final int dm134=0x7f080086;


        public static final int dm135=0x7f080087;


        public static final int dm136=0x7f080088;


        public static final int dm137=0x7f080089;


        public static final int dm138=0x7f08008a;


        public static final int dm139=0x7f08008b;


        public static final int dm140=0x7f08008c;


        public static final int dm141=0x7f08008d;


        public static final int dm142=0x7f08008e;


        public static final int dm143=0x7f08008f;


        public static final int dm144=0x7f080090;


        public static final int dm145=0x7f080091;


        public static final int dm146=0x7f080092;


        public static final int dm147=0x7f080093;


        public static final int dm148=0x7f080094;


        public static final int dm149=0x7f080095;


        public static final int dm150=0x7f080096;


        public static final int dm151=0x7f080097;


        public static final int dm152=0x7f080098;


        public static final int dm153=0x7f080099;


        public static final int dm154=0x7f08009a;


        public static final int dm155=0x7f08009b;


        public static final int dm156=0x7f08009c;


        public static final int dm157=0x7f08009d;


        public static final int dm158=0x7f08009e;


        public static final int dm159=0x7f08009f;


        public static final int dm160=0x7f0800a0;


        public static final int dm161=0x7f0800a1;


        public static final int dm162=0x7f0800a2;


        public static final int dm163=0x7f0800a3;


        public static final int dm164=0x7f0800a4;


        public static final int dm165=0x7f0800a5;


        public static final int dm166=0x7f0800a6;


        public static final int dm167=0x7f0800a7;


        public static final int dm168=0x7f0800a8;


        public static final int dm169=0x7f0800a9;


        public static final int dm170=0x7f0800aa;


        public static final int dm171=0x7f0800ab;


        public static final int dm172=0x7f0800ac;


        public static final int dm173=0x7f0800ad;


        public static final int dm174=0x7f0800ae;


        public static final int dm175=0x7f0800af;


        public static final int dm176=0x7f0800b0;


        public static final int dm177=0x7f0800b1;


        public static final int dm178=0x7f0800b2;


        public static final int dm179=0x7f0800b3;


        public static final int dm180=0x7f0800b4;


        public static final int dm181=0x7f0800b5;


        public static final int dm182=0x7f0800b6;


        public static final int dm183=0x7f0800b7;


        public static final int dm184=0x7f0800b8;


        public static final int dm185=0x7f0800b9;


        public static final int dm186=0x7f0800ba;


        public static final int dm187=0x7f0800bb;


        public static final int dm188=0x7f0800bc;


        public static final int dm189=0x7f0800bd;


        public static final int dm190=0x7f0800be;


        public static final int dm191=0x7f0800bf;


        public static final int dm192=0x7f0800c0;


        public static final int dm193=0x7f0800c1;


        public static final int dm194=0x7f0800c2;


        public static final int dm195=0x7f0800c3;


        public static final int dm196=0x7f0800c4;


        public static final int dm197=0x7f0800c5;


        public static final int dm198=0x7f0800c6;


        public static final int dm199=0x7f0800c7;


        public static final int dm200=0x7f0800c8;


        public static final int dm201=0x7f0800c9;


        public static final int dm202=0x7f0800ca;


        public static final int dm203=0x7f0800cb;


        public static final int dm204=0x7f0800cc;


        public static final int dm205=0x7f0800cd;


        public static final int dm206=0x7f0800ce;


        public static final int dm207=0x7f0800cf;


        public static final int dm208=0x7f0800d0;


        public static final int dm209=0x7f0800d1;


        public static final int dm210=0x7f0800d2;


        public static final int dm211=0x7f0800d3;


        public static final int dm212=0x7f0800d4;


        public static final int dm213=0x7f0800d5;


        public static final int dm214=0x7f0800d6;


        public static final int dm215=0x7f0800d7;


        public static final int dm216=0x7f0800d8;


        public static final int dm217=0x7f0800d9;


        public static final int dm218=0x7f0800da;


        public static final int dm219=0x7f0800db;


        public static final int dm220=0x7f0800dc;


        public static final int dm221=0x7f0800dd;


        public static final int dm222=0x7f0800de;


        public static final int dm223=0x7f0800df;


        public static final int dm224=0x7f0800e0;


        public static final int dm225=0x7f0800e1;


        public static final int dm226=0x7f0800e2;


        public static final int dm227=0x7f0800e3;


        public static final int dm228=0x7f0800e4;


        public static final int dm229=0x7f0800e5;


        public static final int dm230=0x7f0800e6;


        public static final int dm231=0x7f0800e7;


        public static final int dm232=0x7f0800e8;


        public static final int dm233=0x7f0800e9;


        public static final int dm234=0x7f0800ea;


        public static final int dm235=0x7f0800eb;


        public static final int dm236=0x7f0800ec;


        public static final int dm237=0x7f0800ed;


        public static final int dm238=0x7f0800ee;


        public static final int dm239=0x7f0800ef;


        public static final int dm240=0x7f0800f0;


        public static final int dm241=0x7f0800f1;


        public static final int dm242=0x7f0800f2;


        public static final int dm243=0x7f0800f3;


        public static final int dm244=0x7f0800f4;


        public static final int dm245=0x7f0800f5;


        public static final int dm246=0x7f0800f6;


        public static final int dm247=0x7f0800f7;


        public static final int dm248=0x7f0800f8;


        public static final int dm249=0x7f0800f9;


        public static final int dm250=0x7f0800fa;


        public static final int dm251=0x7f0800fb;


        public static final int dm252=0x7f0800fc;


        public static final int dm253=0x7f0800fd;


        public static final int dm254=0x7f0800fe;


        public static final int dm255=0x7f0800ff;


        public static final int dm256=0x7f080100;


        public static final int dm257=0x7f080101;


        public static final int dm258=0x7f080102;


        public static final int dm259=0x7f080103;


        public static final int dm260=0x7f080104;


        public static final int dm261=0x7f080105;


        public static final int dm262=0x7f080106;


        public static final int dm263=0x7f080107;


        public static final int dm264=0x7f080108;


        public static final int dm265=0x7f080109;


        public static final int dm266=0x7f08010a;


        public static final int dm267=0x7f08010b;


        public static final int dm268=0x7f08010c;


        public static final int dm269=0x7f08010d;


        public static final int dm270=0x7f08010e;


        public static final int dm271=0x7f08010f;


        public static final int dm272=0x7f080110;


        public static final int dm273=0x7f080111;


        public static final int dm274=0x7f080112;


        public static final int dm275=0x7f080113;


        public static final int dm276=0x7f080114;


        public static final int dm277=0x7f080115;


        public static final int dm278=0x7f080116;


        public static final int dm279=0x7f080117;


        public static final int dm280=0x7f080118;


        public static final int dm281=0x7f080119;


        public static final int dm282=0x7f08011a;


        public static final int dm283=0x7f08011b;


        public static final int dm284=0x7f08011c;


        public static final int dm285=0x7f08011d;


        public static final int dm286=0x7f08011e;


        public static final int dm287=0x7f08011f;


        public static final int dm288=0x7f080120;


        public static final int dm289=0x7f080121;


        public static final int dm290=0x7f080122;


        public static final int dm291=0x7f080123;


        public static final int dm292=0x7f080124;


        public static final int dm293=0x7f080125;


        public static final int dm294=0x7f080126;


        public static final int dm295=0x7f080127;


        public static final int dm296=0x7f080128;


        public static final int dm297=0x7f080129;


        public static final int dm298=0x7f08012a;


        public static final int dm299=0x7f08012b;


        public static final int dm300=0x7f08012c;


        public static final int dm301=0x7f08012d;


        public static final int dm302=0x7f08012e;


        public static final int dm303=0x7f08012f;


        public static final int dm304=0x7f080130;


        public static final int dm305=0x7f080131;


        public static final int dm306=0x7f080132;


        public static final int dm307=0x7f080133;


        public static final int dm308=0x7f080134;


        public static final int dm309=0x7f080135;


        public static final int dm310=0x7f080136;


        public static final int dm311=0x7f080137;


        public static final int dm312=0x7f080138;


        public static final int dm313=0x7f080139;


        public static final int dm314=0x7f08013a;


        public static final int dm315=0x7f08013b;


        public static final int dm316=0x7f08013c;


        public static final int dm317=0x7f08013d;


        public static final int dm318=0x7f08013e;


        public static final int dm319=0x7f08013f;


        public static final int dm320=0x7f080140;


        public static final int dm321=0x7f080141;


        public static final int dm322=0x7f080142;


        public static final int dm323=0x7f080143;


        public static final int dm324=0x7f080144;


        public static final int dm325=0x7f080145;


        public static final int dm326=0x7f080146;


        public static final int dm327=0x7f080147;


        public static final int dm328=0x7f080148;


        public static final int dm329=0x7f080149;


        public static final int dm330=0x7f08014a;


        public static final int dm331=0x7f08014b;


        public static final int dm332=0x7f08014c;


        public static final int dm333=0x7f08014d;


        public static final int dm334=0x7f08014e;


        public static final int dm335=0x7f08014f;


        public static final int dm336=0x7f080150;


        public static final int dm337=0x7f080151;


        public static final int dm338=0x7f080152;


        public static final int dm339=0x7f080153;


        public static final int dm340=0x7f080154;


        public static final int dm341=0x7f080155;


        public static final int dm342=0x7f080156;


        public static final int dm343=0x7f080157;


        public static final int dm344=0x7f080158;


        public static final int dm345=0x7f080159;


        public static final int dm346=0x7f08015a;


        public static final int dm347=0x7f08015b;


        public static final int dm348=0x7f08015c;


        public static final int dm349=0x7f08015d;


        public static final int dm350=0x7f08015e;


        public static final int dm351=0x7f08015f;


        public static final int dm352=0x7f080160;


        public static final int dm353=0x7f080161;


        public static final int dm354=0x7f080162;


        public static final int dm355=0x7f080163;


        public static final int dm356=0x7f080164;


        public static final int dm357=0x7f080165;


        public static final int dm358=0x7f080166;


        public static final int dm359=0x7f080167;


        public static final int dm360=0x7f080168;


        public static final int dm361=0x7f080169;


        public static final int dm362=0x7f08016a;


        public static final int dm363=0x7f08016b;


        public static final int dm364=0x7f08016c;


        public static final int dm365=0x7f08016d;


        public static final int dm366=0x7f08016e;


        public static final int dm367=0x7f08016f;


        public static final int dm368=0x7f080170;


        public static final int dm369=0x7f080171;


        public static final int dm370=0x7f080172;


        public static final int dm371=0x7f080173;


        public static final int dm372=0x7f080174;


        public static final int dm373=0x7f080175;


        public static final int dm374=0x7f080176;


        public static final int dm375=0x7f080177;


        public static final int dm376=0x7f080178;


        public static final int dm377=0x7f080179;


        public static final int dm378=0x7f08017a;


        public static final int dm379=0x7f08017b;


        public static final int dm380=0x7f08017c;


        public static final int dm381=0x7f08017d;


        public static final int dm382=0x7f08017e;


        public static final int dm383=0x7f08017f;


        public static final int dm384=0x7f080180;


        public static final int dm385=0x7f080181;


        public static final int dm386=0x7f080182;


        public static final int dm387=0x7f080183;


        public static final int dm388=0x7f080184;


        public static final int dm389=0x7f080185;


        public static final int dm390=0x7f080186;


        public static final int dm391=0x7f080187;


        public static final int dm392=0x7f080188;


        public static final int dm393=0x7f080189;


        public static final int dm394=0x7f08018a;


        public static final int dm395=0x7f08018b;


        public static final int dm396=0x7f08018c;


        public static final int dm397=0x7f08018d;


        public static final int dm398=0x7f08018e;


        public static final int dm399=0x7f08018f;


        public static final int dm400=0x7f080190;


        public static final int dm401=0x7f080191;


        public static final int dm402=0x7f080192;


        public static final int dm403=0x7f080193;


        public static final int dm404=0x7f080194;


        public static final int dm405=0x7f080195;


        public static final int dm406=0x7f080196;


        public static final int dm407=0x7f080197;


        public static final int dm408=0x7f080198;


        public static final int dm409=0x7f080199;


        public static final int dm410=0x7f08019a;


        public static final int dm411=0x7f08019b;


        public static final int dm412=0x7f08019c;


        public static final int dm413=0x7f08019d;


        public static final int dm414=0x7f08019e;


        public static final int dm415=0x7f08019f;


        public static final int dm416=0x7f0801a0;


        public static final int dm417=0x7f0801a1;


        public static final int dm418=0x7f0801a2;


        public static final int dm419=0x7f0801a3;


        public static final int dm420=0x7f0801a4;


        public static final int dm421=0x7f0801a5;


        public static final int dm422=0x7f0801a6;


        public static final int dm423=0x7f0801a7;


        public static final int dm424=0x7f0801a8;


        public static final int dm425=0x7f0801a9;


        public static final int dm426=0x7f0801aa;


        public static final int dm427=0x7f0801ab;


        public static final int dm428=0x7f0801ac;


        public static final int dm429=0x7f0801ad;


        public static final int dm430=0x7f0801ae;


        public static final int dm431=0x7f0801af;


        public static final int dm432=0x7f0801b0;


        public static final int dm433=0x7f0801b1;


        public static final int dm434=0x7f0801b2;


        public static final int dm435=0x7f0801b3;


        public static final int dm436=0x7f0801b4;


        public static final int dm437=0x7f0801b5;


        public static final int dm438=0x7f0801b6;


        public static final int dm439=0x7f0801b7;


        public static final int dm440=0x7f0801b8;


        public static final int dm441=0x7f0801b9;


        public static final int dm442=0x7f0801ba;


        public static final int dm443=0x7f0801bb;


        public static final int dm444=0x7f0801bc;


        public static final int dm445=0x7f0801bd;


        public static final int dm446=0x7f0801be;


        public static final int dm447=0x7f0801bf;


        public static final int dm448=0x7f0801c0;


        public static final int dm449=0x7f0801c1;


        public static final int dm450=0x7f0801c2;


        public static final int dm451=0x7f0801c3;


        public static final int dm452=0x7f0801c4;


        public static final int dm453=0x7f0801c5;


        public static final int dm454=0x7f0801c6;


        public static final int dm455=0x7f0801c7;


        public static final int dm456=0x7f0801c8;


        public static final int dm457=0x7f0801c9;


        public static final int dm458=0x7f0801ca;


        public static final int dm459=0x7f0801cb;


        public static final int dm460=0x7f0801cc;


        public static final int dm461=0x7f0801cd;


        public static final int dm462=0x7f0801ce;


        public static final int dm463=0x7f0801cf;


        public static final int dm464=0x7f0801d0;


        public static final int dm465=0x7f0801d1;


        public static final int dm466=0x7f0801d2;


        public static final int dm467=0x7f0801d3;


        public static final int dm468=0x7f0801d4;


        public static final int dm469=0x7f0801d5;


        public static final int dm470=0x7f0801d6;


        public static final int dm471=0x7f0801d7;


        public static final int dm472=0x7f0801d8;


        public static final int dm473=0x7f0801d9;


        public static final int dm474=0x7f0801da;


        public static final int dm475=0x7f0801db;


        public static final int dm476=0x7f0801dc;


        public static final int dm477=0x7f0801dd;


        public static final int dm478=0x7f0801de;


        public static final int dm479=0x7f0801df;


        public static final int dm480=0x7f0801e0;


        public static final int dm481=0x7f0801e1;


        public static final int dm482=0x7f0801e2;


        public static final int dm483=0x7f0801e3;


        public static final int dm484=0x7f0801e4;


        public static final int dm485=0x7f0801e5;


        public static final int dm486=0x7f0801e6;


        public static final int dm487=0x7f0801e7;


        public static final int dm488=0x7f0801e8;


        public static final int dm489=0x7f0801e9;


        public static final int dm490=0x7f0801ea;


        public static final int dm491=0x7f0801eb;


        public static final int dm492=0x7f0801ec;


        public static final int dm493=0x7f0801ed;


        public static final int dm494=0x7f0801ee;


        public static final int dm495=0x7f0801ef;


        public static final int dm496=0x7f0801f0;


        public static final int dm497=0x7f0801f1;


        public static final int dm498=0x7f0801f2;


        public static final int dm499=0x7f0801f3;


        public static final int dm500=0x7f0801f4;


        public static final int dm501=0x7f0801f5;


        public static final int dm502=0x7f0801f6;


        public static final int dm503=0x7f0801f7;


        public static final int dm504=0x7f0801f8;


        public static final int dm505=0x7f0801f9;


        public static final int dm506=0x7f0801fa;


        public static final int dm507=0x7f0801fb;


        public static final int dm508=0x7f0801fc;


        public static final int dm509=0x7f0801fd;


        public static final int dm510=0x7f0801fe;


        public static final int dm511=0x7f0801ff;


        public static final int dm512=0x7f080200;


        public static final int dm513=0x7f080201;


        public static final int dm514=0x7f080202;


        public static final int dm515=0x7f080203;


        public static final int dm516=0x7f080204;


        public static final int dm517=0x7f080205;


        public static final int dm518=0x7f080206;


        public static final int dm519=0x7f080207;


        public static final int dm520=0x7f080208;


        public static final int dm521=0x7f080209;


        public static final int dm522=0x7f08020a;


        public static final int dm523=0x7f08020b;


        public static final int dm524=0x7f08020c;


        public static final int dm525=0x7f08020d;


        public static final int dm526=0x7f08020e;


        public static final int dm527=0x7f08020f;


        public static final int dm528=0x7f080210;


        public static final int dm529=0x7f080211;


        public static final int dm530=0x7f080212;


        public static final int dm531=0x7f080213;


        public static final int dm532=0x7f080214;


        public static final int dm533=0x7f080215;


        public static final int dm534=0x7f080216;


        public static final int dm535=0x7f080217;


        public static final int dm536=0x7f080218;


        public static final int dm537=0x7f080219;


        public static final int dm538=0x7f08021a;


        public static final int dm539=0x7f08021b;


        public static final int dm540=0x7f08021c;


        public static final int dm541=0x7f08021d;


        public static final int dm542=0x7f08021e;


        public static final int dm543=0x7f08021f;


        public static final int dm544=0x7f080220;


        public static final int dm545=0x7f080221;


        public static final int dm546=0x7f080222;


        public static final int dm547=0x7f080223;


        public static final int dm548=0x7f080224;


        public static final int dm549=0x7f080225;


        public static final int dm550=0x7f080226;


        public static final int dm551=0x7f080227;


        public static final int dm552=0x7f080228;


        public static final int dm553=0x7f080229;


        public static final int dm554=0x7f08022a;


        public static final int dm555=0x7f08022b;


        public static final int dm556=0x7f08022c;


        public static final int dm557=0x7f08022d;


        public static final int dm558=0x7f08022e;


        public static final int dm559=0x7f08022f;


        public static final int dm560=0x7f080230;


        public static final int dm561=0x7f080231;


        public static final int dm562=0x7f080232;


        public static final int dm563=0x7f080233;


        public static final int dm564=0x7f080234;


        public static final int dm565=0x7f080235;


        public static final int dm566=0x7f080236;


        public static final int dm567=0x7f080237;


        public static final int dm568=0x7f080238;


        public static final int dm569=0x7f080239;


        public static final int dm570=0x7f08023a;


        public static final int dm571=0x7f08023b;


        public static final int dm572=0x7f08023c;


        public static final int dm573=0x7f08023d;


        public static final int dm574=0x7f08023e;


        public static final int dm575=0x7f08023f;


        public static final int dm576=0x7f080240;


        public static final int dm577=0x7f080241;


        public static final int dm578=0x7f080242;


        public static final int dm579=0x7f080243;


        public static final int dm580=0x7f080244;


        public static final int dm581=0x7f080245;


        public static final int dm582=0x7f080246;


        public static final int dm583=0x7f080247;


        public static final int dm584=0x7f080248;


        public static final int dm585=0x7f080249;


        public static final int dm586=0x7f08024a;


        public static final int dm587=0x7f08024b;


        public static final int dm588=0x7f08024c;


        public static final int dm589=0x7f08024d;


        public static final int dm590=0x7f08024e;


        public static final int dm591=0x7f08024f;


        public static final int dm592=0x7f080250;


        public static final int dm593=0x7f080251;


        public static final int dm594=0x7f080252;


        public static final int dm595=0x7f080253;


        public static final int dm596=0x7f080254;


        public static final int dm597=0x7f080255;


        public static final int dm598=0x7f080256;


        public static final int dm599=0x7f080257;


        public static final int dm600=0x7f080258;


        public static final int dm601=0x7f080259;


        public static final int dm602=0x7f08025a;


        public static final int dm603=0x7f08025b;


        public static final int dm604=0x7f08025c;


        public static final int dm605=0x7f08025d;


        public static final int dm606=0x7f08025e;


        public static final int dm607=0x7f08025f;


        public static final int dm608=0x7f080260;


        public static final int dm609=0x7f080261;


        public static final int dm610=0x7f080262;


        public static final int dm611=0x7f080263;


        public static final int dm612=0x7f080264;


        public static final int dm613=0x7f080265;


        public static final int dm614=0x7f080266;


        public static final int dm615=0x7f080267;


        public static final int dm616=0x7f080268;


        public static final int dm617=0x7f080269;


        public static final int dm618=0x7f08026a;


        public static final int dm619=0x7f08026b;


        public static final int dm620=0x7f08026c;


        public static final int dm621=0x7f08026d;


        public static final int dm622=0x7f08026e;


        public static final int dm623=0x7f08026f;


        public static final int dm624=0x7f080270;


        public static final int dm625=0x7f080271;


        public static final int dm626=0x7f080272;


        public static final int dm627=0x7f080273;


        public static final int dm628=0x7f080274;


        public static final int dm629=0x7f080275;


        public static final int dm630=0x7f080276;


        public static final int dm631=0x7f080277;


        public static final int dm632=0x7f080278;


        public static final int dm633=0x7f080279;


        public static final int dm634=0x7f08027a;


        public static final int dm635=0x7f08027b;


        public static final int dm636=0x7f08027c;


        public static final int dm637=0x7f08027d;


        public static final int dm638=0x7f08027e;


        public static final int dm639=0x7f08027f;


        public static final int dm640=0x7f080280;


        public static final int dm641=0x7f080281;


        public static final int dm642=0x7f080282;


        public static final int dm643=0x7f080283;


        public static final int dm644=0x7f080284;


        public static final int dm645=0x7f080285;


        public static final int dm646=0x7f080286;


        public static final int dm647=0x7f080287;


        public static final int dm648=0x7f080288;


        public static final int dm649=0x7f080289;


        public static final int dm650=0x7f08028a;


        public static final int dm651=0x7f08028b;


        public static final int dm652=0x7f08028c;


        public static final int dm653=0x7f08028d;


        public static final int dm654=0x7f08028e;


        public static final int dm655=0x7f08028f;


        public static final int dm656=0x7f080290;


        public static final int dm657=0x7f080291;


        public static final int dm658=0x7f080292;


        public static final int dm659=0x7f080293;


        public static final int dm660=0x7f080294;


        public static final int dm661=0x7f080295;


        public static final int dm662=0x7f080296;


        public static final int dm663=0x7f080297;


        public static final int dm664=0x7f080298;


        public static final int dm665=0x7f080299;


        public static final int dm666=0x7f08029a;


        public static final int dm667=0x7f08029b;


        public static final int dm668=0x7f08029c;


        public static final int dm669=0x7f08029d;


        public static final int dm670=0x7f08029e;


        public static final int dm671=0x7f08029f;


        public static final int dm672=0x7f0802a0;


        public static final int dm673=0x7f0802a1;


        public static final int dm674=0x7f0802a2;


        public static final int dm675=0x7f0802a3;


        public static final int dm676=0x7f0802a4;


        public static final int dm677=0x7f0802a5;


        public static final int dm678=0x7f0802a6;


        public static final int dm679=0x7f0802a7;


        public static final int dm680=0x7f0802a8;


        public static final int dm681=0x7f0802a9;


        public static final int dm682=0x7f0802aa;


        public static final int dm683=0x7f0802ab;


        public static final int dm684=0x7f0802ac;


        public static final int dm685=0x7f0802ad;


        public static final int dm686=0x7f0802ae;


        public static final int dm687=0x7f0802af;


        public static final int dm688=0x7f0802b0;


        public static final int dm689=0x7f0802b1;


        public static final int dm690=0x7f0802b2;


        public static final int dm691=0x7f0802b3;


        public static final int dm692=0x7f0802b4;


        public static final int dm693=0x7f0802b5;


        public static final int dm694=0x7f0802b6;


        public static final int dm695=0x7f0802b7;


        public static final int dm696=0x7f0802b8;


        public static final int dm697=0x7f0802b9;


        public static final int dm698=0x7f0802ba;


        public static final int dm699=0x7f0802bb;


        public static final int dm700=0x7f0802bc;


        public static final int dm701=0x7f0802bd;


        public static final int dm702=0x7f0802be;


        public static final int dm703=0x7f0802bf;


        public static final int dm704=0x7f0802c0;


        public static final int dm705=0x7f0802c1;


        public static final int dm706=0x7f0802c2;


        public static final int dm707=0x7f0802c3;


        public static final int dm708=0x7f0802c4;


        public static final int dm709=0x7f0802c5;


        public static final int dm710=0x7f0802c6;


        public static final int dm711=0x7f0802c7;


        public static final int dm712=0x7f0802c8;


        public static final int dm713=0x7f0802c9;


        public static final int dm714=0x7f0802ca;


        public static final int dm715=0x7f0802cb;


        public static final int dm716=0x7f0802cc;


        public static final int dm717=0x7f0802cd;


        public static final int dm718=0x7f0802ce;


        public static final int dm719=0x7f0802cf;


        public static final int dm720=0x7f0802d0;


        public static final int dm721=0x7f0802d1;


        public static final int dm722=0x7f0802d2;


        public static final int dm723=0x7f0802d3;


        public static final int dm724=0x7f0802d4;


        public static final int dm725=0x7f0802d5;


        public static final int dm726=0x7f0802d6;


        public static final int dm727=0x7f0802d7;


        public static final int dm728=0x7f0802d8;


        public static final int dm729=0x7f0802d9;


        public static final int dm730=0x7f0802da;


        public static final int dm731=0x7f0802db;


        public static final int dm732=0x7f0802dc;


        public static final int dm733=0x7f0802dd;


        public static final int dm734=0x7f0802de;


        public static final int dm735=0x7f0802df;


        public static final int dm736=0x7f0802e0;


        public static final int dm737=0x7f0802e1;


        public static final int dm738=0x7f0802e2;


        public static final int dm739=0x7f0802e3;


        public static final int dm740=0x7f0802e4;


        public static final int dm741=0x7f0802e5;


        public static final int dm742=0x7f0802e6;


        public static final int dm743=0x7f0802e7;


        public static final int dm744=0x7f0802e8;


        public static final int dm745=0x7f0802e9;


        public static final int dm746=0x7f0802ea;


        public static final int dm747=0x7f0802eb;


        public static final int dm748=0x7f0802ec;


        public static final int dm749=0x7f0802ed;


        public static final int dm750=0x7f0802ee;


        public static final int dm751=0x7f0802ef;


        public static final int dm752=0x7f0802f0;


        public static final int dm753=0x7f0802f1;


        public static final int dm754=0x7f0802f2;


        public static final int dm755=0x7f0802f3;


        public static final int dm756=0x7f0802f4;


        public static final int dm757=0x7f0802f5;


        public static final int dm758=0x7f0802f6;


        public static final int dm759=0x7f0802f7;


        public static final int dm760=0x7f0802f8;


        public static final int dm761=0x7f0802f9;


        public static final int dm762=0x7f0802fa;


        public static final int dm763=0x7f0802fb;


        public static final int dm764=0x7f0802fc;


        public static final int dm765=0x7f0802fd;


        public static final int dm766=0x7f0802fe;


        public static final int dm767=0x7f0802ff;


        public static final int dm768=0x7f080300;


        public static final int dm769=0x7f080301;


        public static final int dm770=0x7f080302;


        public static final int dm771=0x7f080303;


        public static final int dm772=0x7f080304;


        public static final int dm773=0x7f080305;


        public static final int dm774=0x7f080306;


        public static final int dm775=0x7f080307;


        public static final int dm776=0x7f080308;


        public static final int dm777=0x7f080309;


        public static final int dm778=0x7f08030a;


        public static final int dm779=0x7f08030b;


        public static final int dm780=0x7f08030c;


        public static final int dm781=0x7f08030d;


        public static final int dm782=0x7f08030e;


        public static final int dm783=0x7f08030f;


        public static final int dm784=0x7f080310;


        public static final int dm785=0x7f080311;


        public static final int dm786=0x7f080312;


        public static final int dm787=0x7f080313;


        public static final int dm788=0x7f080314;


        public static final int dm789=0x7f080315;


        public static final int dm790=0x7f080316;


        public static final int dm791=0x7f080317;


        public static final int dm792=0x7f080318;


        public static final int dm793=0x7f080319;


        public static final int dm794=0x7f08031a;


        public static final int dm795=0x7f08031b;


        public static final int dm796=0x7f08031c;


        public static final int dm797=0x7f08031d;


        public static final int dm798=0x7f08031e;


        public static final int dm799=0x7f08031f;


        public static final int dm800=0x7f080320;


        public static final int dm801=0x7f080321;


        public static final int dm802=0x7f080322;


        public static final int dm803=0x7f080323;


        public static final int dm804=0x7f080324;


        public static final int dm805=0x7f080325;


        public static final int dm806=0x7f080326;


        public static final int dm807=0x7f080327;


        public static final int dm808=0x7f080328;


        public static final int dm809=0x7f080329;


        public static final int dm810=0x7f08032a;


        public static final int dm811=0x7f08032b;


        public static final int dm812=0x7f08032c;


        public static final int dm813=0x7f08032d;


        public static final int dm814=0x7f08032e;


        public static final int dm815=0x7f08032f;


        public static final int dm816=0x7f080330;


        public static final int dm817=0x7f080331;


        public static final int dm818=0x7f080332;


        public static final int dm819=0x7f080333;


        public static final int dm820=0x7f080334;


        public static final int dm821=0x7f080335;


        public static final int dm822=0x7f080336;


        public static final int dm823=0x7f080337;


        public static final int dm824=0x7f080338;


        public static final int dm825=0x7f080339;


        public static final int dm826=0x7f08033a;


        public static final int dm827=0x7f08033b;


        public static final int dm828=0x7f08033c;


        public static final int dm829=0x7f08033d;


        public static final int dm830=0x7f08033e;


        public static final int dm831=0x7f08033f;


        public static final int dm832=0x7f080340;


        public static final int dm833=0x7f080341;


        public static final int dm834=0x7f080342;


        public static final int dm835=0x7f080343;


        public static final int dm836=0x7f080344;


        public static final int dm837=0x7f080345;


        public static final int dm838=0x7f080346;


        public static final int dm839=0x7f080347;


        public static final int dm840=0x7f080348;


        public static final int dm841=0x7f080349;


        public static final int dm842=0x7f08034a;


        public static final int dm843=0x7f08034b;


        public static final int dm844=0x7f08034c;


        public static final int dm845=0x7f08034d;


        public static final int dm846=0x7f08034e;


        public static final int dm847=0x7f08034f;


        public static final int dm848=0x7f080350;


        public static final int dm849=0x7f080351;


        public static final int dm850=0x7f080352;


        public static final int dm851=0x7f080353;


        public static final int dm852=0x7f080354;


        public static final int dm853=0x7f080355;


        public static final int dm854=0x7f080356;


        public static final int dm855=0x7f080357;


        public static final int dm856=0x7f080358;


        public static final int dm857=0x7f080359;


        public static final int dm858=0x7f08035a;


        public static final int dm859=0x7f08035b;


        public static final int dm860=0x7f08035c;


        public static final int dm861=0x7f08035d;


        public static final int dm862=0x7f08035e;


        public static final int dm863=0x7f08035f;


        public static final int dm864=0x7f080360;


        public static final int dm865=0x7f080361;


        public static final int dm866=0x7f080362;


        public static final int dm867=0x7f080363;


        public static final int dm868=0x7f080364;


        public static final int dm869=0x7f080365;


        public static final int dm870=0x7f080366;


        public static final int dm871=0x7f080367;


        public static final int dm872=0x7f080368;


        public static final int dm873=0x7f080369;


        public static final int dm874=0x7f08036a;


        public static final int dm875=0x7f08036b;


        public static final int dm876=0x7f08036c;


        public static final int dm877=0x7f08036d;


        public static final int dm878=0x7f08036e;


        public static final int dm879=0x7f08036f;


        public static final int dm880=0x7f080370;


        public static final int dm881=0x7f080371;


        public static final int dm882=0x7f080372;


        public static final int dm883=0x7f080373;


        public static final int dm884=0x7f080374;


        public static final int dm885=0x7f080375;


        public static final int dm886=0x7f080376;


        public static final int dm887=0x7f080377;


        public static final int dm888=0x7f080378;


        public static final int dm889=0x7f080379;


        public static final int dm890=0x7f08037a;


        public static final int dm891=0x7f08037b;


        public static final int dm892=0x7f08037c;


        public static final int dm893=0x7f08037d;


        public static final int dm894=0x7f08037e;


        public static final int dm895=0x7f08037f;


        public static final int dm896=0x7f080380;


        public static final int dm897=0x7f080381;


        public static final int dm898=0x7f080382;


        public static final int dm899=0x7f080383;


        public static final int dm900=0x7f080384;


        public static final int dm901=0x7f080385;


        public static final int dm902=0x7f080386;


        public static final int dm903=0x7f080387;


        public static final int dm904=0x7f080388;


        public static final int dm905=0x7f080389;


        public static final int dm906=0x7f08038a;


        public static final int dm907=0x7f08038b;


        public static final int dm908=0x7f08038c;


        public static final int dm909=0x7f08038d;


        public static final int dm910=0x7f08038e;


        public static final int dm911=0x7f08038f;


        public static final int dm912=0x7f080390;


        public static final int dm913=0x7f080391;


        public static final int dm914=0x7f080392;


        public static final int dm915=0x7f080393;


        public static final int dm916=0x7f080394;


        public static final int dm917=0x7f080395;


        public static final int dm918=0x7f080396;


        public static final int dm919=0x7f080397;


        public static final int dm920=0x7f080398;


        public static final int dm921=0x7f080399;


        public static final int dm922=0x7f08039a;


        public static final int dm923=0x7f08039b;


        public static final int dm924=0x7f08039c;


        public static final int dm925=0x7f08039d;


        public static final int dm926=0x7f08039e;


        public static final int dm927=0x7f08039f;


        public static final int dm928=0x7f0803a0;


        public static final int dm929=0x7f0803a1;


        public static final int dm930=0x7f0803a2;


        public static final int dm931=0x7f0803a3;


        public static final int dm932=0x7f0803a4;


        public static final int dm933=0x7f0803a5;


        public static final int dm934=0x7f0803a6;


        public static final int dm935=0x7f0803a7;


        public static final int dm936=0x7f0803a8;


        public static final int dm937=0x7f0803a9;


        public static final int dm938=0x7f0803aa;


        public static final int dm939=0x7f0803ab;


        public static final int dm940=0x7f0803ac;


        public static final int dm941=0x7f0803ad;


        public static final int dm942=0x7f0803ae;


        public static final int dm943=0x7f0803af;


        public static final int dm944=0x7f0803b0;


        public static final int dm945=0x7f0803b1;


        public static final int dm946=0x7f0803b2;


        public static final int dm947=0x7f0803b3;


        public static final int dm948=0x7f0803b4;


        public static final int dm949=0x7f0803b5;


        public static final int dm950=0x7f0803b6;


        public static final int dm951=0x7f0803b7;


        public static final int dm952=0x7f0803b8;


        public static final int dm953=0x7f0803b9;


        public static final int dm954=0x7f0803ba;


        public static final int dm955=0x7f0803bb;


        public static final int dm956=0x7f0803bc;


        public static final int dm957=0x7f0803bd;


        public static final int dm958=0x7f0803be;


        public static final int dm959=0x7f0803bf;


        public static final int dm960=0x7f0803c0;


        public static final int dm961=0x7f0803c1;


        public static final int dm962=0x7f0803c2;


        public static final int dm963=0x7f0803c3;


        public static final int dm964=0x7f0803c4;


        public static final int dm965=0x7f0803c5;


        public static final int dm966=0x7f0803c6;


        public static final int dm967=0x7f0803c7;


        public static final int dm968=0x7f0803c8;


        public static final int dm969=0x7f0803c9;


        public static final int dm970=0x7f0803ca;


        public static final int dm971=0x7f0803cb;


        public static final int dm972=0x7f0803cc;


        public static final int dm973=0x7f0803cd;


        public static final int dm974=0x7f0803ce;


        public static final int dm975=0x7f0803cf;


        public static final int dm976=0x7f0803d0;


        public static final int dm977=0x7f0803d1;


        public static final int dm978=0x7f0803d2;


        public static final int dm979=0x7f0803d3;


        public static final int dm980=0x7f0803d4;


        public static final int dm981=0x7f0803d5;


        public static final int dm982=0x7f0803d6;


        public static final int dm983=0x7f0803d7;


        public static final int dm984=0x7f0803d8;


        public static final int dm985=0x7f0803d9;


        public static final int dm986=0x7f0803da;


        public static final int dm987=0x7f0803db;


        public static final int dm988=0x7f0803dc;


        public static final int dm989=0x7f0803dd;


        public static final int dm990=0x7f0803de;


        public static final int dm991=0x7f0803df;


        public static final int dm992=0x7f0803e0;


        public static final int dm993=0x7f0803e1;


        public static final int dm994=0x7f0803e2;


        public static final int dm995=0x7f0803e3;


        public static final int dm996=0x7f0803e4;


        public static final int dm997=0x7f0803e5;


        public static final int dm998=0x7f0803e6;


        public static final int dm999=0x7f0803e7;


        public static final int dm_001=0x7f0803e8;


        public static final int dm_002=0x7f0803e9;


        public static final int dm_003=0x7f0803ea;


        public static final int dm_004=0x7f0803eb;


        public static final int dm_005=0x7f0803ec;


        public static final int dm_006=0x7f0803ed;


        public static final int dm_007=0x7f0803ee;


        public static final int dm_008=0x7f0803ef;


        public static final int dm_009=0x7f0803f0;


        public static final int dm_010=0x7f0803f1;


        public static final int dm_011=0x7f0803f2;


        public static final int dm_012=0x7f0803f3;


        public static final int dm_013=0x7f0803f4;


        public static final int dm_014=0x7f0803f5;


        public static final int dm_015=0x7f0803f6;


        public static final int dm_016=0x7f0803f7;


        public static final int dm_017=0x7f0803f8;


        public static final int dm_018=0x7f0803f9;


        public static final int dm_019=0x7f0803fa;


        public static final int dm_020=0x7f0803fb;


        public static final int dm_021=0x7f0803fc;


        public static final int dm_022=0x7f0803fd;


        public static final int dm_023=0x7f0803fe;


        public static final int dm_024=0x7f0803ff;


        public static final int dm_025=0x7f080400;


        public static final int dm_026=0x7f080401;


        public static final int dm_027=0x7f080402;


        public static final int dm_028=0x7f080403;


        public static final int dm_029=0x7f080404;


        public static final int dm_030=0x7f080405;


        public static final int dm_031=0x7f080406;


        public static final int dm_032=0x7f080407;


        public static final int dm_033=0x7f080408;


        public static final int dm_034=0x7f080409;


        public static final int dm_035=0x7f08040a;


        public static final int dm_036=0x7f08040b;


        public static final int dm_037=0x7f08040c;


        public static final int dm_038=0x7f08040d;


        public static final int dm_039=0x7f08040e;


        public static final int dm_040=0x7f08040f;


        public static final int dm_041=0x7f080410;


        public static final int dm_042=0x7f080411;


        public static final int dm_043=0x7f080412;


        public static final int dm_044=0x7f080413;


        public static final int dm_045=0x7f080414;


        public static final int dm_046=0x7f080415;


        public static final int dm_047=0x7f080416;


        public static final int dm_048=0x7f080417;


        public static final int dm_049=0x7f080418;


        public static final int dm_050=0x7f080419;


        public static final int dm_051=0x7f08041a;


        public static final int dm_052=0x7f08041b;


        public static final int dm_053=0x7f08041c;


        public static final int dm_054=0x7f08041d;


        public static final int dm_055=0x7f08041e;


        public static final int dm_056=0x7f08041f;


        public static final int dm_057=0x7f080420;


        public static final int dm_058=0x7f080421;


        public static final int dm_059=0x7f080422;


        public static final int dm_060=0x7f080423;


        public static final int dm_061=0x7f080424;


        public static final int dm_062=0x7f080425;


        public static final int dm_063=0x7f080426;


        public static final int dm_064=0x7f080427;


        public static final int dm_065=0x7f080428;


        public static final int dm_066=0x7f080429;


        public static final int dm_067=0x7f08042a;


        public static final int dm_068=0x7f08042b;


        public static final int dm_069=0x7f08042c;


        public static final int dm_070=0x7f08042d;


        public static final int dm_071=0x7f08042e;


        public static final int dm_072=0x7f08042f;


        public static final int dm_073=0x7f080430;


        public static final int dm_074=0x7f080431;


        public static final int dm_075=0x7f080432;


        public static final int dm_076=0x7f080433;


        public static final int dm_077=0x7f080434;


        public static final int dm_078=0x7f080435;


        public static final int dm_079=0x7f080436;


        public static final int dm_080=0x7f080437;


        public static final int dm_081=0x7f080438;


        public static final int dm_082=0x7f080439;


        public static final int dm_083=0x7f08043a;


        public static final int dm_084=0x7f08043b;


        public static final int dm_085=0x7f08043c;


        public static final int dm_086=0x7f08043d;


        public static final int dm_087=0x7f08043e;


        public static final int dm_088=0x7f08043f;


        public static final int dm_089=0x7f080440;


        public static final int dm_090=0x7f080441;


        public static final int dm_091=0x7f080442;


        public static final int dm_092=0x7f080443;


        public static final int dm_093=0x7f080444;


        public static final int dm_094=0x7f080445;


        public static final int dm_095=0x7f080446;


        public static final int dm_096=0x7f080447;


        public static final int dm_097=0x7f080448;


        public static final int dm_098=0x7f080449;


        public static final int dm_099=0x7f08044a;


        public static final int dm_100=0x7f08044b;


        public static final int dm_101=0x7f08044c;


        public static final int dm_102=0x7f08044d;


        public static final int dm_103=0x7f08044e;


        public static final int dm_104=0x7f08044f;


        public static final int dm_105=0x7f080450;


        public static final int dm_106=0x7f080451;


        public static final int dm_107=0x7f080452;


        public static final int dm_108=0x7f080453;


        public static final int dm_109=0x7f080454;


        public static final int dm_110=0x7f080455;


        public static final int dm_111=0x7f080456;


        public static final int dm_112=0x7f080457;


        public static final int dm_113=0x7f080458;


        public static final int dm_114=0x7f080459;


        public static final int dm_115=0x7f08045a;


        public static final int dm_116=0x7f08045b;


        public static final int dm_117=0x7f08045c;


        public static final int dm_118=0x7f08045d;


        public static final int dm_119=0x7f08045e;


        public static final int dm_120=0x7f08045f;


        public static final int dm_121=0x7f080460;


        public static final int dm_122=0x7f080461;


        public static final int dm_123=0x7f080462;


        public static final int dm_124=0x7f080463;


        public static final int dm_125=0x7f080464;


        public static final int dm_126=0x7f080465;


        public static final int dm_127=0x7f080466;


        public static final int dm_128=0x7f080467;


        public static final int dm_129=0x7f080468;


        public static final int dm_130=0x7f080469;


        public static final int dm_131=0x7f08046a;


        public static final int dm_132=0x7f08046b;


        public static final int dm_133=0x7f08046c;


        public static final int dm_134=0x7f08046d;


        public static final int dm_135=0x7f08046e;


        public static final int dm_136=0x7f08046f;


        public static final int dm_137=0x7f080470;


        public static final int dm_138=0x7f080471;


        public static final int dm_139=0x7f080472;


        public static final int dm_140=0x7f080473;


        public static final int dm_141=0x7f080474;


        public static final int dm_142=0x7f080475;


        public static final int dm_143=0x7f080476;


        public static final int dm_144=0x7f080477;


        public static final int dm_145=0x7f080478;


        public static final int dm_146=0x7f080479;


        public static final int dm_147=0x7f08047a;


        public static final int dm_148=0x7f08047b;


        public static final int dm_149=0x7f08047c;


        public static final int dm_150=0x7f08047d;


        public static final int dm_151=0x7f08047e;


        public static final int dm_152=0x7f08047f;


        public static final int dm_153=0x7f080480;


        public static final int dm_154=0x7f080481;


        public static final int dm_155=0x7f080482;


        public static final int dm_156=0x7f080483;


        public static final int dm_157=0x7f080484;


        public static final int dm_158=0x7f080485;


        public static final int dm_159=0x7f080486;


        public static final int dm_160=0x7f080487;


        public static final int dm_161=0x7f080488;


        public static final int dm_162=0x7f080489;


        public static final int dm_163=0x7f08048a;


        public static final int dm_164=0x7f08048b;


        public static final int dm_165=0x7f08048c;


        public static final int dm_166=0x7f08048d;


        public static final int dm_167=0x7f08048e;


        public static final int dm_168=0x7f08048f;


        public static final int dm_169=0x7f080490;


        public static final int dm_170=0x7f080491;


        public static final int dm_171=0x7f080492;


        public static final int dm_172=0x7f080493;


        public static final int dm_173=0x7f080494;


        public static final int dm_174=0x7f080495;


        public static final int dm_175=0x7f080496;


        public static final int dm_176=0x7f080497;


        public static final int dm_177=0x7f080498;


        public static final int dm_178=0x7f080499;


        public static final int dm_179=0x7f08049a;


        public static final int dm_180=0x7f08049b;


        public static final int dm_181=0x7f08049c;


        public static final int dm_182=0x7f08049d;


        public static final int dm_183=0x7f08049e;


        public static final int dm_184=0x7f08049f;


        public static final int dm_185=0x7f0804a0;


        public static final int dm_186=0x7f0804a1;


        public static final int dm_187=0x7f0804a2;


        public static final int dm_188=0x7f0804a3;


        public static final int dm_189=0x7f0804a4;


        public static final int dm_190=0x7f0804a5;


        public static final int dm_191=0x7f0804a6;


        public static final int dm_192=0x7f0804a7;


        public static final int dm_193=0x7f0804a8;


        public static final int dm_194=0x7f0804a9;


        public static final int dm_195=0x7f0804aa;


        public static final int dm_196=0x7f0804ab;


        public static final int dm_197=0x7f0804ac;


        public static final int dm_198=0x7f0804ad;


        public static final int dm_199=0x7f0804ae;


        public static final int dm_200=0x7f0804af;


    }
}
