/*
 * Holds an international roaming flag and three long time values; two are rendered through
 * Utils.toDate, and the consumed time is reported as whole days.
 */
package in.bribebex.common.pojo;

import in.bribebex.common.utils.Utils;

public class IntlRoaming {

    private long provisionedDate;
    private long countConsumedTime;
    private long initialProvisionedDate;
    private boolean intlRoamingEnabled;

    public String getProvisionedDate() {
        return Utils.toDate(provisionedDate);
    }

    public long getCountConsumedTime() {
        // Integer division by 86,400,000 drops partial days: 100,000,000 gives 1 and 172,800,000
        // gives 2.
        return countConsumedTime / (24 * 60 * 60 * 1000); // return days
    }

    public String getInitialProvisionedDate() {
        return Utils.toDate(initialProvisionedDate);
    }

    public boolean isIntlRoamingEnabled() {
        return intlRoamingEnabled;
    }

    @Override
    public String toString() {
        return "intlRoamingEnabled:" + this.intlRoamingEnabled
                + ", initialProvisionedDate:" + this.getInitialProvisionedDate()
                + ", provisionedDate:" + this.getProvisionedDate()
                + ", countConsumedTime:" + this.getCountConsumedTime();
    }
}
