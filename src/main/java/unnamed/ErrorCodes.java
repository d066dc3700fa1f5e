package unnamed;

import com.rennonix.ga.base.util.ResourceHelper;

public class ErrorCodes {

    public static String getErrorMessage(int code) {
        String codeStr = "";
        switch (code) {
            case -100801:
                codeStr = "\u4f60\u7684\u624b\u673a\u673a\u578b\u6682\u4e0d\u652f\u6301\u5f00\u9ed1\u8bed\u97f3\u529f\u80fd\uff0c\u6211\u4eec\u6b63\u5728\u52aa\u529b\u4f18\u5316\u4e2d\uff0c\u7b49\u7740\u6211\u4eec\u7684\u597d\u6d88\u606f\u5427\uff5e";
                break;
            case -100701:
                codeStr = ResourceHelper.getString(2131165839);
                break;
            case -100700:
                codeStr = ResourceHelper.getString(2131165838);
                break;
            case -100601:
                codeStr = ResourceHelper.getString(2131165840);
                break;
            case -100600:
                codeStr = ResourceHelper.getString(2131165842);
                break;
            case -100202:
                codeStr = ResourceHelper.getString(2131165908);
                break;
            case -100201:
                codeStr = ResourceHelper.getString(2131165917);
                break;
            case -100100:
                codeStr = ResourceHelper.getString(2131165829);
                break;
            case -100011:
                codeStr = ResourceHelper.getString(2131165919);
                break;
            case -100010:
                codeStr = ResourceHelper.getString(2131165933);
                break;
            case -100009:
                codeStr = ResourceHelper.getString(2131165830);
                break;
            case -100008:
                codeStr = ResourceHelper.getString(2131165922);
                break;
            case -100007:
                codeStr = ResourceHelper.getString(2131165920);
                break;
            case -100006:
                codeStr = ResourceHelper.getString(2131165828);
                break;
            case -100005:
                codeStr = ResourceHelper.getString(2131165921);
                break;
            case -100004:
                codeStr = ResourceHelper.getString(2131165923);
                break;
            case -100003:
                codeStr = ResourceHelper.getString(2131165926);
                break;
            case -100001:
                codeStr = ResourceHelper.getString(2131165931);
                break;
            case -10017:
            case -10016:
            case -10015:
            case -10014:
            case -10013:
            case -10012:
            case -10011:
            case -10010:
            case -10009:
            case -10008:
            case -10007:
            case -10006:
            case -10005:
            case -10004:
            case -10003:
            case -10002:
            case -10001:
                codeStr = ResourceHelper.getString(2131165930);
                break;
            case -1015:
                codeStr = ResourceHelper.getString(2131165824);
                break;
            case -1014:
                codeStr = ResourceHelper.getString(2131165823);
                break;
            case -1013:
                codeStr = ResourceHelper.getString(2131165825);
                break;
            case -1011:
                codeStr = ResourceHelper.getString(2131165822);
                break;
            case -1010:
                codeStr = ResourceHelper.getString(2131165826);
                break;
            case -1009:
                codeStr = ResourceHelper.getString(2131165827);
                break;
            case -918:
                codeStr = ResourceHelper.getString(2131165856);
                break;
            case -917:
                codeStr = ResourceHelper.getString(2131165853);
                break;
            case -916:
                codeStr = ResourceHelper.getString(2131165846);
                break;
            case -915:
                codeStr = ResourceHelper.getString(2131165858);
                break;
            case -914:
                codeStr = ResourceHelper.getString(2131165860);
                break;
            case -913:
                codeStr = ResourceHelper.getString(2131165859);
                break;
            case -912:
                codeStr = ResourceHelper.getString(2131165849);
                break;
            case -910:
                codeStr = ResourceHelper.getString(2131165857);
                break;
            case -909:
                codeStr = ResourceHelper.getString(2131165861);
                break;
            case -908:
                codeStr = ResourceHelper.getString(2131165862);
                break;
            case -907:
                codeStr = ResourceHelper.getString(2131165850);
                break;
            case -906:
                codeStr = ResourceHelper.getString(2131165854);
                break;
            case -905:
                codeStr = ResourceHelper.getString(2131165847);
                break;
            case -904:
                codeStr = ResourceHelper.getString(2131165851);
                break;
            case -903:
                codeStr = ResourceHelper.getString(2131165848);
                break;
            case -902:
                codeStr = ResourceHelper.getString(2131165845);
                break;
            case -901:
                codeStr = ResourceHelper.getString(2131165855);
                break;
            case -900:
                codeStr = ResourceHelper.getString(2131165852);
                break;
            case -804:
                codeStr = ResourceHelper.getString(2131165817);
                break;
            case -803:
                codeStr = ResourceHelper.getString(2131165816);
                break;
            case -802:
                codeStr = ResourceHelper.getString(2131165815);
                break;
            case -801:
                codeStr = ResourceHelper.getString(2131165819);
                break;
            case -800:
                codeStr = ResourceHelper.getString(2131165818);
                break;
            case -702:
                codeStr = ResourceHelper.getString(2131165821);
                break;
            case -700:
                codeStr = ResourceHelper.getString(2131165820);
                break;
            case -601:
                codeStr = ResourceHelper.getString(2131165841);
                break;
            case -600:
                codeStr = ResourceHelper.getString(2131165843);
                break;
            case -539:
                codeStr = ResourceHelper.getString(2131165890);
                break;
            case -537:
                codeStr = ResourceHelper.getString(2131165869);
                break;
            case -536:
                codeStr = ResourceHelper.getString(2131165898);
                break;
            case -535:
                codeStr = ResourceHelper.getString(2131165896);
                break;
            case -534:
                codeStr = ResourceHelper.getString(2131165889);
                break;
            case -533:
                codeStr = ResourceHelper.getString(2131165897);
                break;
            case -532:
                codeStr = ResourceHelper.getString(2131165864);
                break;
            case -531:
                codeStr = ResourceHelper.getString(2131165870);
                break;
            case -530:
                codeStr = ResourceHelper.getString(2131165887);
                break;
            case -529:
                codeStr = ResourceHelper.getString(2131165895);
                break;
            case -528:
                codeStr = ResourceHelper.getString(2131165843);
                break;
            case -527:
                codeStr = ResourceHelper.getString(2131165884);
                break;
            case -526:
                codeStr = ResourceHelper.getString(2131165871);
                break;
            case -525:
                codeStr = ResourceHelper.getString(2131165885);
                break;
            case -524:
                codeStr = ResourceHelper.getString(2131165881);
                break;
            case -523:
                codeStr = ResourceHelper.getString(2131165872);
                break;
            case -522:
                codeStr = ResourceHelper.getString(2131165878);
                break;
            case -521:
                codeStr = ResourceHelper.getString(2131165863);
                break;
            case -520:
                codeStr = ResourceHelper.getString(2131165886);
                break;
            case -519:
                codeStr = ResourceHelper.getString(2131165875);
                break;
            case -518:
                codeStr = ResourceHelper.getString(2131165876);
                break;
            case -517:
                codeStr = ResourceHelper.getString(2131165874);
                break;
            case -516:
                codeStr = ResourceHelper.getString(2131165877);
                break;
            case -515:
                codeStr = ResourceHelper.getString(2131165888);
                break;
            case -514:
                codeStr = ResourceHelper.getString(2131165883);
                break;
            case -513:
                codeStr = ResourceHelper.getString(2131165882);
                break;
            case -512:
                codeStr = ResourceHelper.getString(2131165879);
                break;
            case -511:
                codeStr = ResourceHelper.getString(2131165880);
                break;
            case -510:
                codeStr = ResourceHelper.getString(2131165868);
                break;
            case -509:
                codeStr = ResourceHelper.getString(2131165891);
                break;
            case -508:
                codeStr = ResourceHelper.getString(2131165866);
                break;
            case -507:
                codeStr = ResourceHelper.getString(2131165867);
                break;
            case -506:
                codeStr = ResourceHelper.getString(2131165865);
                break;
            case -505:
                codeStr = ResourceHelper.getString(2131165893);
                break;
            case -504:
                codeStr = ResourceHelper.getString(2131165901);
                break;
            case -503:
                codeStr = ResourceHelper.getString(2131165899);
                break;
            case -502:
                codeStr = ResourceHelper.getString(2131165900);
                break;
            case -501:
                codeStr = ResourceHelper.getString(2131165894);
                break;
            case -500:
                codeStr = ResourceHelper.getString(2131165892);
                break;
            case -407:
                codeStr = ResourceHelper.getString(2131165835);
                break;
            case -406:
                codeStr = ResourceHelper.getString(2131165832);
                break;
            case -405:
                codeStr = ResourceHelper.getString(2131165833);
                break;
            case -404:
                codeStr = ResourceHelper.getString(2131165837);
                break;
            case -403:
                codeStr = ResourceHelper.getString(2131165836);
                break;
            case -402:
                codeStr = ResourceHelper.getString(2131165834);
                break;
            case -401:
                codeStr = ResourceHelper.getString(2131165831);
                break;
            case -215:
                codeStr = ResourceHelper.getString(2131165906);
                break;
            case -214:
                codeStr = ResourceHelper.getString(2131165902);
                break;
            case -213:
                codeStr = ResourceHelper.getString(2131165910);
                break;
            case -212:
                codeStr = ResourceHelper.getString(2131165912);
                break;
            case -211:
                codeStr = ResourceHelper.getString(2131165916);
                break;
            case -210:
                codeStr = ResourceHelper.getString(2131165911);
                break;
            case -209:
                codeStr = ResourceHelper.getString(2131165903);
                break;
            case -208:
                codeStr = ResourceHelper.getString(2131165905);
                break;
            case -207:
                codeStr = ResourceHelper.getString(2131165904);
                break;
            case -206:
                codeStr = ResourceHelper.getString(2131165907);
                break;
            case -205:
                codeStr = ResourceHelper.getString(2131165909);
                break;
            case -204:
                codeStr = ResourceHelper.getString(2131165918);
                break;
            case -203:
                codeStr = ResourceHelper.getString(2131165915);
                break;
            case -202:
                codeStr = ResourceHelper.getString(2131165914);
                break;
            case -201:
                codeStr = ResourceHelper.getString(2131165913);
                break;
            case -115:
                codeStr = ResourceHelper.getString(2131165802);
                break;
            case -114:
                codeStr = ResourceHelper.getString(2131165814);
                break;
            case -113:
                codeStr = ResourceHelper.getString(2131165803);
                break;
            case -112:
                codeStr = ResourceHelper.getString(2131165808);
                break;
            case -111:
                codeStr = ResourceHelper.getString(2131165812);
                break;
            case -110:
                codeStr = ResourceHelper.getString(2131165810);
                break;
            case -109:
                codeStr = ResourceHelper.getString(2131165806);
                break;
            case -108:
                codeStr = ResourceHelper.getString(2131165813);
                break;
            case -107:
                codeStr = ResourceHelper.getString(2131165804);
                break;
            case -106:
                codeStr = ResourceHelper.getString(2131165801);
                break;
            case -105:
                codeStr = ResourceHelper.getString(2131165800);
                break;
            case -104:
                codeStr = ResourceHelper.getString(2131165807);
                break;
            case -103:
                codeStr = ResourceHelper.getString(2131165805);
                break;
            case -102:
                codeStr = ResourceHelper.getString(2131165811);
                break;
            case -101:
                codeStr = ResourceHelper.getString(2131165809);
                break;
            case -11:
                codeStr = ResourceHelper.getString(2131165929);
                break;
            case -2:
                codeStr = ResourceHelper.getString(2131165930);
                break;
            default:
                codeStr = ResourceHelper.getString(2131165932, Integer.valueOf(code));
                break;
        }
        return codeStr;
    }
}
