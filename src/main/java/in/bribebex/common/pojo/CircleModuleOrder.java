/*
 * Maps circle codes to ordered lists of Module entries read from configuration.
 * getModulePackageOrder parses the config JSON through Gson on every call, picks the circle's list
 * and returns each module's package subtype in order. Codes without their own list fall back to
 * the all list.
 */
package in.bribebex.common.pojo;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import in.bribebex.common.utils.ConfigUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CircleModuleOrder {

	/**
	 * Returned for null codes, unrecognized codes and any code whose own list is absent.
	 */
	private List<Module> all;
	private List<Module> ap;
	private List<Module> as;
	private List<Module> bh;
	private List<Module> ch;
	private List<Module> dl;
	private List<Module> gj;
	private List<Module> hp;
	private List<Module> hr;
	private List<Module> jk;
	private List<Module> ka;
	private List<Module> kl;
	private List<Module> ko;
	private List<Module> mb;
	private List<Module> mh;
	private List<Module> mp;
	private List<Module> ne;
	private List<Module> or;
	private List<Module> pb;
	private List<Module> rj;
	private List<Module> rn;
	private List<Module> ue;
	private List<Module> uw;
	private List<Module> wb;

	public List<Module> getAll() {
		return all;
	}

	public List<Module> getAp() {
		// Null means the key was absent from the config JSON, so the shared all list is used
		// instead.
		return ap == null ? all : ap;
	}

	public List<Module> getAs() {
		return as == null ? all : as;
	}

	public List<Module> getBh() {
		return bh == null ? all : bh;
	}

	public List<Module> getCh() {
		return ch == null ? all : ch;
	}

	public List<Module> getDl() {
		return dl == null ? all : dl;
	}

	public List<Module> getGj() {
		return gj == null ? all : gj;
	}

	public List<Module> getHp() {
		return hp == null ? all : hp;
	}

	public List<Module> getHr() {
		return hr == null ? all : hr;
	}

	public List<Module> getJk() {
		return jk == null ? all : jk;
	}

	public List<Module> getKa() {
		return ka == null ? all : ka;
	}

	public List<Module> getKl() {
		return kl == null ? all : kl;
	}

	public List<Module> getKo() {
		return ko == null ? all : ko;
	}

	public List<Module> getMb() {
		return mb == null ? all : mb;
	}

	public List<Module> getMh() {
		return mh == null ? all : mh;
	}

	public List<Module> getMp() {
		return mp == null ? all : mp;
	}

	public List<Module> getNe() {
		return ne == null ? all : ne;
	}

	public List<Module> getOr() {
		return or == null ? all : or;
	}

	public List<Module> getPb() {
		return pb == null ? all : pb;
	}

	public List<Module> getRj() {
		return rj == null ? all : rj;
	}

	public List<Module> getRn() {
		return rn == null ? all : rn;
	}

	public List<Module> getUe() {
		return ue == null ? all : ue;
	}

	public List<Module> getUw() {
		return uw == null ? all : uw;
	}

	public List<Module> getWb() {
		return wb == null ? all : wb;
	}

	/**
	 * Null maps to "all" and other input is lowercased before matching, so "MH" reaches getMh and
	 * an unknown code such as "zz" returns getAll(). The result is null only when both the code's
	 * list and all are missing.
	 */
	public List<Module> getPackageOrder(String circleCode) {
		switch (circleCode==null?"all":circleCode.toLowerCase()) {
		case "all":
			return getAll();
		case "ap":
			return getAp();
		case "as":
			return getAs();
		case "bh":
			return getBh();
		case "ch":
			return getCh();
		case "dl":
			return getDl();
		case "gj":
			return getGj();
		case "hp":
			return getHp();
		case "hr":
			return getHr();
		case "jk":
			return getJk();
		case "ka":
			return getKa();
		case "kl":
			return getKl();
		case "ko":
			return getKo();
		case "mb":
			return getMb();
		case "mh":
			return getMh();
		case "mp":
			return getMp();
		case "ne":
			return getNe();
		case "or":
			return getOr();
		case "pb":
			return getPb();
		case "rj":
			return getRj();
		case "rn":
			return getRn();
		case "ue":
			return getUe();
		case "uw":
			return getUw();
		case "wb":
			return getWb();
		default:
			return getAll();
		}
	}

	/**
	 * Output follows the configured module order. For example, modules with subtypes X then Y give
	 * ["X","Y"].
	 */
	public static List<String> getModulePackageOrder(String circle) throws JsonSyntaxException, IOException {
		List<Module> modules = getCircleModuleOrder().getPackageOrder(circle);
		List<String> returnParam = new ArrayList<>();
		// A null list from getPackageOrder throws NullPointerException here.
		int l = modules.size();
		for (int i = 0; i < l; i++) {
			returnParam.add(modules.get(i).getPackageSubType());

		}
		return returnParam;
	}

	/**
	 * Public, unlike the language counterpart. It builds a fresh instance on each call with no
	 * caching, so config changes show up on the next call.
	 */
	public static CircleModuleOrder getCircleModuleOrder() throws JsonSyntaxException, IOException {
		return new Gson().fromJson(ConfigUtils.getCircleModuleOrder(), CircleModuleOrder.class);
	}

}
