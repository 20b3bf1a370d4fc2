/*
 * Holds a language name with flags for whether it is the default or a backup; there are no
 * setters, so the package-private fields are filled elsewhere.
 */
package in.bribebex.common.pojo;

public class Language {

    boolean isBackUpLanguage;
    String language;
    boolean isDefaultLanguage;

    public boolean isBackUpLanguage() {
        return isBackUpLanguage;
    }

    public String getLanguage() {
        return language;
    }

    public boolean isDefaultLanguage() {
        return isDefaultLanguage;
    }

}
