/*
 * Maps circle codes to ordered lists of Language entries read from configuration. Each static
 * helper parses the config JSON again through Gson and picks the list for the circle. It then
 * pulls out the language strings, either all of them or only the backup-flagged or default-flagged
 * ones. Every per-code getter falls back to the all list when its own list is absent, so
 * configuration only needs entries for codes that differ.
 */
package in.bribebex.common.pojo;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import in.bribebex.common.utils.ConfigUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CircleLanguageOrder {

	/**
	 * Fallback for every code whose own list is missing, and the result for null or unknown codes.
	 */
	private List<Language> all;
	private List<Language> ap;
	private List<Language> as;
	private List<Language> bh;
	private List<Language> ch;
	private List<Language> dl;
	private List<Language> gj;
	private List<Language> hp;
	private List<Language> hr;
	private List<Language> jk;
	private List<Language> ka;
	private List<Language> kl;
	private List<Language> ko;
	private List<Language> mb;
	private List<Language> mh;
	private List<Language> mp;
	private List<Language> ne;
	private List<Language> or;
	private List<Language> pb;
	private List<Language> rj;
	private List<Language> rn;
	private List<Language> ue;
	private List<Language> uw;
	private List<Language> wb;

	public List<Language> getAll() {
		return all;
	}

	public List<Language> getAp() {
		// A null field, which Gson leaves when the key is absent from the JSON, yields the shared
		// all list.
		return ap==null?all:ap;
	}

	public List<Language> getAs() {
		return as==null?all:as;
	}

	public List<Language> getBh() {
		return bh==null?all:bh;
	}

	public List<Language> getCh() {
		return ch==null?all:ch;
	}

	public List<Language> getDl() {
		return dl==null?all:dl;
	}

	public List<Language> getGj() {
		return gj==null?all:gj;
	}

	public List<Language> getHp() {
		return hp==null?all:hp;
	}

	public List<Language> getHr() {
		return hr==null?all:hr;
	}

	public List<Language> getJk() {
		return jk==null?all:jk;
	}

	public List<Language> getKa() {
		return ka==null?all:ka;
	}

	public List<Language> getKl() {
		return kl==null?all:kl;
	}

	public List<Language> getKo() {
		return ko==null?all:ko;
	}

	public List<Language> getMb() {
		return mb==null?all:mb;
	}

	public List<Language> getMh() {
		return mh==null?all:mh;
	}

	public List<Language> getMp() {
		return mp==null?all:mp;
	}

	public List<Language> getNe() {
		return ne==null?all:ne;
	}

	public List<Language> getOr() {
		return or==null?all:or;
	}

	public List<Language> getPb() {
		return pb==null?all:pb;
	}

	public List<Language> getRj() {
		return rj==null?all:rj;
	}

	public List<Language> getRn() {
		return rn==null?all:rn;
	}

	public List<Language> getUe() {
		return ue==null?all:ue;
	}

	public List<Language> getUw() {
		return uw==null?all:uw;
	}

	public List<Language> getWb() {
		return wb==null?all:wb;
	}

	
	  /**
	   * A null code becomes "all", and other codes are lowercased, so "DL" and "dl" both reach
	   * getDl. Any other string, such as "xy", falls to default and gets getAll(). The result is
	   * null only when both the code's list and all are missing.
	   */
	  public List<Language>  getPackageOrder(String circleCode) { switch
	  (circleCode==null?"all":circleCode.toLowerCase()) { case "all":return
	  getAll(); case "ap":return getAp(); case "as":return getAs(); case
	  "bh":return getBh(); case "ch":return getCh(); case "dl":return getDl();
	  case "gj":return getGj(); case "hp":return getHp(); case "hr":return
	  getHr(); case "jk":return getJk(); case "ka":return getKa(); case
	  "kl":return getKl(); case "ko":return getKo(); case "mb":return getMb();
	  case "mh":return getMh(); case "mp":return getMp(); case "ne":return
	  getNe(); case "or":return getOr(); case "pb":return getPb(); case
	  "rj":return getRj(); case "rn":return getRn(); case "ue":return getUe();
	  case "uw":return getUw(); case "wb":return getWb(); default:return
	  getAll(); }
	  }
	 
	  
	  /**
	   * Keeps the configured order. For example, entries A(default) then B(backup) give ["A","B"].
	   */
	  public static List<String> getCircleLanguageOrder(String circle) throws JsonSyntaxException, IOException {
			List<Language> Languages = getCircleLanguageOrder().getPackageOrder(circle);
			List<String> returnParam = new ArrayList<>();
			// A null list from getPackageOrder throws NullPointerException here.
			int l = Languages.size();
			for (int i = 0; i < l; i++) {
				returnParam.add(Languages.get(i).getLanguage());

			}
			return returnParam;
		}
	  /**
	   * Same input as above, filtered on isBackUpLanguage. The A(default), B(backup) example
	   * yields ["B"].
	   */
	  public static List<String> getCircleBackupLanguage(String circle) throws JsonSyntaxException, IOException {
			List<Language> Languages = getCircleLanguageOrder().getPackageOrder(circle);
			List<String> returnParam = new ArrayList<>();
			int l = Languages.size();
			for (int i = 0; i < l; i++) {
				// Reads the flag field directly rather than through a getter.
				if(Languages.get(i).isBackUpLanguage)
					returnParam.add(Languages.get(i).getLanguage());
			}
			return returnParam;
		}	  
	  /**
	   * Filtered on isDefaultLanguage. The same example yields ["A"], and an empty list when no
	   * entry is flagged.
	   */
	  public static List<String> getCircleDefaultLanguage(String circle) throws JsonSyntaxException, IOException {
			List<Language> Languages = getCircleLanguageOrder().getPackageOrder(circle);
			List<String> returnParam = new ArrayList<>();
			int l = Languages.size();
			for (int i = 0; i < l; i++) {
				if(Languages.get(i).isDefaultLanguage)
					returnParam.add(Languages.get(i).getLanguage());
			}
			return returnParam;
		}	

		/**
		 * Not cached, so each helper call re-reads and re-parses the config, and edits take effect
		 * on the next call.
		 */
		private static CircleLanguageOrder getCircleLanguageOrder() throws JsonSyntaxException, IOException {
			return new Gson().fromJson(ConfigUtils.getCircleLanguageOrder(), CircleLanguageOrder.class);
		}
	 
}
