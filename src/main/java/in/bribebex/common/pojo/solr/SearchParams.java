/*
 * Collects auto-suggest values and a result count through chainable setters, and getParams turns
 * them into a parameter map. The values come either from an AutoSuggestData object or from setters
 * called on an empty instance.
 */
package in.bribebex.common.pojo.solr;

import in.bribebex.common.pojo.AutoSuggestData;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class SearchParams {

    int count;
    String asname;
    String astype;
    String asid;
    Double asconf;
    boolean display;
    boolean asg;

    /**
     * Copies the auto-suggest fields and upper-cases astype, which throws NullPointerException if
     * the data has a null type. count, display and asg keep their defaults of 0 and false.
     */
    public SearchParams(AutoSuggestData data) {
        this.asname = data.getAsname();
        this.astype = data.getAstype().toUpperCase();
        this.asconf = data.getAsconf();
        this.asid = data.getAsid();
    }

    public SearchParams() {
        this.asname = null;
        this.astype = null;
        this.asconf = null;
        this.asid = null;
    }

    /**
     * Each setter returns this so calls can be chained. asid has no setter and is set only by the
     * AutoSuggestData constructor.
     */
    public SearchParams setCount(int count) {
        this.count = count;
        return this;
    }

    public SearchParams setAsname(String asname) {
        this.asname = asname;
        return this;
    }

    /**
     * Upper-cases the value, so a null argument throws NullPointerException.
     */
    public SearchParams setAstype(String astype) {
        this.astype = astype.toUpperCase();
        return this;
    }

    public SearchParams setAsconf(Double asconf) {
        this.asconf = asconf;
        return this;
    }

    public SearchParams setDisplay(boolean display) {
        this.display = display;
        return this;
    }

    public SearchParams setAsg(boolean asg) {
        this.asg = asg;
        return this;
    }

    /**
     * Builds a new map on each call. count is added only when positive. The six auto-suggest keys
     * are added together only when asname is not blank, even if some of their values are null.
     * Example: count 0 with asname "  " gives an empty map.
     */
    public Map<String, Object> getParams() {
        Map<String, Object> output = new HashMap<String, Object>();
        if (count > 0) {
            output.put("count", count);
        }
        if (StringUtils.isNotBlank(asname)) {
            output.put("asname", asname);
            output.put("astype", astype);
            output.put("display", display);
            output.put("asg", asg);
            output.put("asconf", asconf);
            output.put("asid", asid);
        }
        return output;
    }

    public int getCount() {
        return count;
    }

    public String getAsname() {
        return asname;
    }

    public String getAstype() {
        return astype;
    }

    public String getAsid() {
        return asid;
    }

    public Double getAsconf() {
        return asconf;
    }

    public boolean isDisplay() {
        return display;
    }

    public boolean isAsg() {
        return asg;
    }
}
