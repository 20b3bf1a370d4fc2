/*
 * Folds a list of SearchMatchPojo results into one summary. The summary holds the best and worst
 * entries by score, with their messages and item ids, plus the average score, the result count and
 * up to five titles. Two flags record whether every result, or at least one, reached
 * Constants.STRING_MATCH_ACCEPTABLE_VALUE. All of this is computed once, in the list constructor,
 * and the setters then let callers overwrite any field. autoSuggestInput, errors and warnings are
 * filled only through setters.
 */
package in.bribebex.common.pojo.solr;

import in.bribebex.common.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class SearchMatchConsolidationPojo {
    String autoSuggestInput;
    Constants.ContentType type = null;
    String searchString = null;
    /**
     * Score fields start at 0.0 and keep that value when the constructor receives an empty list.
     */
    Double averageScore = 0.0;
    Double bestScore = 0.0;
    String bestMatch = null;
    String bestMatchId = null;
    Double worstScore = 0.0;
    String worstMatch = null;
    String worstMatchId = null;
    int totalResults = 0;
    boolean allMatched = false;
    boolean atleastOneMatched = false;
    /**
     * Starts as an empty list, so getAllItems returns null only after setAllItems(null). The
     * getter hands out this same list, so changes made through it show up here.
     */
    List<String> allItems = new ArrayList<>();
    String errors = null;
    String warnings = null;

    public SearchMatchConsolidationPojo() {
    }

    public SearchMatchConsolidationPojo(List<SearchMatchPojo> searchResults) {
        int count = 0;
        Double sum = 0.0;
        SearchMatchPojo best = null, worst = null;
        // Starts true and is only ever cleared, so an empty list ends with allMatched true while
        // atleastOneMatched stays false.
        allMatched = true;
        for (SearchMatchPojo e : searchResults) {
            // Takes the type from the first result whose content type is non-null, and later
            // results do not override it. searchString follows the same rule.
            if (type == null) {
                type = e.getContentType();
            }
            if (searchString == null) {
                searchString = e.getSearchString();
            }
            // A score equal to the threshold counts as matched and does not clear allMatched.
            if (e.getScore() < Constants.STRING_MATCH_ACCEPTABLE_VALUE) {
                allMatched = false;
            }
            if (e.getScore() >= Constants.STRING_MATCH_ACCEPTABLE_VALUE) {
                atleastOneMatched = true;
            }
            // The first result seeds both best and worst. The comparisons below are strict, so a
            // later result with an equal score never replaces them, and ties keep the earliest
            // entry.
            if (best == null || worst == null) {
                best = e;
                worst = e;
            } else {
                if (best.getScore() < e.getScore()) {
                    best = e;
                }
                if (worst.getScore() > e.getScore()) {
                    worst = e;
                }
            }
            // only the first five titles are kept
            if (allItems.size() < 5) {
                allItems.add(e.getTitle());
            }
            // The sum uses raw scores; rounding happens only once, after the loop.
            sum += e.getScore();
            count++;
        }
        // With no results, best and worst are still null. Returning here avoids dereferencing them
        // and leaves totalResults at 0.
        if (count == 0) {
            return;
        }
        // scores are rounded to two decimals
        bestScore = Math.round(best.getScore() * 100.0) / 100.0;
        bestMatch = best.getMessage();
        worstScore = Math.round(worst.getScore() * 100.0) / 100.0;
        worstMatch = worst.getMessage();
        // Example: scores 0.8, 0.9 and 0.75 give a sum of 2.45, and 2.45 / 3 = 0.8166.... Times
        // 100 that is 81.66..., Math.round gives 82, and dividing by 100.0 yields 0.82.
        averageScore = Math.round(sum / count * 100.0) / 100.0;
        totalResults = count;
        bestMatchId = best.getItemId();
        worstMatchId = worst.getItemId();
    }

    public String getAutoSuggestInput() {
        return autoSuggestInput;
    }

    public void setAutoSuggestInput(String autoSuggestInput) {
        this.autoSuggestInput = autoSuggestInput;
    }

    public Constants.ContentType getType() {
        return type;
    }

    public void setType(Constants.ContentType type) {
        this.type = type;
    }

    public String getSearchString() {
        return searchString;
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    public Double getAverageScore() {
        return averageScore;
    }

    public void setAverageScore(Double averageScore) {
        this.averageScore = averageScore;
    }

    public Double getBestScore() {
        return bestScore;
    }

    public void setBestScore(Double bestScore) {
        this.bestScore = bestScore;
    }

    public String getBestMatch() {
        return bestMatch;
    }

    public void setBestMatch(String bestMatch) {
        this.bestMatch = bestMatch;
    }

    public String getBestMatchId() {
        return bestMatchId;
    }

    public void setBestMatchId(String bestMatchId) {
        this.bestMatchId = bestMatchId;
    }

    public Double getWorstScore() {
        return worstScore;
    }

    public void setWorstScore(Double worstScore) {
        this.worstScore = worstScore;
    }

    public String getWorstMatch() {
        return worstMatch;
    }

    public void setWorstMatch(String worstMatch) {
        this.worstMatch = worstMatch;
    }

    public String getWorstMatchId() {
        return worstMatchId;
    }

    public void setWorstMatchId(String worstMatchId) {
        this.worstMatchId = worstMatchId;
    }

    public int getTotalResults() {
        return totalResults;
    }

    public void setTotalResults(int totalResults) {
        this.totalResults = totalResults;
    }

    public boolean isAllMatched() {
        return allMatched;
    }

    public void setAllMatched(boolean allMatched) {
        this.allMatched = allMatched;
    }

    public boolean isAtleastOneMatched() {
        return atleastOneMatched;
    }

    public void setAtleastOneMatched(boolean atleastOneMatched) {
        this.atleastOneMatched = atleastOneMatched;
    }

    public List<String> getAllItems() {
        return allItems;
    }

    public void setAllItems(List<String> allItems) {
        this.allItems = allItems;
    }

    public String getErrors() {
        return errors;
    }

    public void setErrors(String errors) {
        this.errors = errors;
    }

    public String getWarnings() {
        return warnings;
    }

    public void setWarnings(String warnings) {
        this.warnings = warnings;
    }

}
