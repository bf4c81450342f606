package prom;

import java.util.Arrays;
import java.util.List;

/**
 * The packages that get the boot promotion, and those of them that also get the boot interstitial.
 */
public class Chck {

    private static final List<String> NOTI_LIST = Arrays.asList("valterel.mosquito");
    private static final List<String> SPM_LIST = Arrays.asList("valterel.mosquito");

    public static boolean isNotiOnList(String packageName) {
        return NOTI_LIST.contains(packageName);
    }

    public static boolean isOnSpmList(String packageName) {
        return SPM_LIST.contains(packageName);
    }
}
