/*
 * Describes a module by package type, shuffle flag and label, and looks up a package subtype
 * through ConfigUtils.
 */
package in.bribebex.common.pojo;

import in.bribebex.common.utils.ConfigUtils;

public class Module {

    String packageType;
    boolean shuffle;
    String label;

    public String getPackageType() {
        return packageType;
    }

    public String getPackageSubType() {
        // The subtype is not stored; each call passes packageType to ConfigUtils.getPackageType
        // again.
        return ConfigUtils.getPackageType(packageType);
    }

    public boolean isShuffle() {
        return shuffle;
    }

    public String getLabel() {
        return label;
    }

}
