/*
 * Turns server response text into bean objects with Gson. Most methods first parse the text with
 * org.json, take one field as a string and hand that to Gson; the field is data for most, glusers
 * for userlist and d for txls. user and eventinfos skip that step and read the whole text
 * directly, so eventinfos expects a bare JSON array. Each call creates its own Gson instance, so
 * no state is shared between calls.
 */
package com.garteno.nthm.zhfq.utils;

import com.garteno.nthm.zhfq.bean.BannerImageBean;
import com.garteno.nthm.zhfq.bean.BaseMsg;
import com.garteno.nthm.zhfq.bean.EventBean;
import com.garteno.nthm.zhfq.bean.HeliuBean;
import com.garteno.nthm.zhfq.bean.NewsdetailBean;
import com.garteno.nthm.zhfq.bean.Newsinfo;
import com.garteno.nthm.zhfq.bean.NoticeBean;
import com.garteno.nthm.zhfq.bean.ServerBean;
import com.garteno.nthm.zhfq.bean.TaskBean;
import com.garteno.nthm.zhfq.bean.TxlBean;
import com.garteno.nthm.zhfq.bean.UserDetailBean;
import com.garteno.nthm.zhfq.bean.Userinfo;
import com.garteno.nthm.zhfq.bean.ZhkTabbarBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonGet {

	/**
	 * 解析登录返回基本信息
	 */
	public static BaseMsg<String> user(String jsondata) throws JSONException {
		
		Gson gson = new Gson();
		
		return gson.fromJson(jsondata, BaseMsg.class);
	}
	
	


	/**
	 * 解析单个用户基本信息
	 */
	public static Userinfo Userinfo(String jsondata) throws JSONException {
		
		JSONObject oj = new JSONObject(jsondata);
		
		// getString throws JSONException when data is absent; when data holds an object, getString
		// returns its JSON text, which Gson then parses.
		String data = oj.getString("data");
		
		Gson gson = new Gson();
		
		return gson.fromJson(data, Userinfo.class);
	}


	/**
	 * 组织架构列表
	 */
	public static List<UserDetailBean> userlist(String jsondata) throws JSONException {

		JSONObject oj = new JSONObject(jsondata);

		// The list sits under glusers, not data; a response without that key throws JSONException.
		String data = oj.getString("glusers");

		Gson gson = new Gson();

		return gson.fromJson(data,new TypeToken<List<UserDetailBean>>() {}.getType());
	}


	/**
	 * 解析单个组织架构基本信息
	 */
	public static UserDetailBean Userdetail(String jsondata) throws JSONException {
		
		JSONObject oj = new JSONObject(jsondata);
		
		String data = oj.getString("data");
		
		Gson gson = new Gson();
		
		return gson.fromJson(data, UserDetailBean.class);
	}


	/**
	 * 解析动态信息
	 */
	public static List<Newsinfo> newsinfos(String jsondata) throws JSONException {
		
		JSONObject oj = new JSONObject(jsondata);
		
		String data = oj.getString("data");
		
		Gson gson = new Gson();
		
		return gson.fromJson(data,new TypeToken<List<Newsinfo>>() {}.getType());
	}


	/**
	 * 解析事件信息
	 */
	public static ArrayList<EventBean> eventinfos(String jsondata) throws JSONException {


		Gson gson = new Gson();

		// Parses the whole text as an array: [{...},{...}] yields two EventBean items, while a
		// response wrapped as {"data":[...]} does not match this type.
		return gson.fromJson(jsondata,new TypeToken<ArrayList<EventBean>>() {}.getType());
	}

	/**
	 * 解析单个动态信息
	 */
	public static NewsdetailBean newsdetail(String jsondata) throws JSONException {
		
		JSONObject oj = new JSONObject(jsondata);
		
		String data = oj.getString("data");
		
		Gson gson = new Gson();
		
		return gson.fromJson(data, NewsdetailBean.class);
	}

	/**
	 * 解析通讯录
	 */
	public static List<TxlBean> txls(String jsondata) throws JSONException {

		JSONObject oj = new JSONObject(jsondata);

		// This endpoint puts its payload under d; whether d holds an array or a string containing
		// one, getString yields JSON text that Gson turns into TxlBean items.
		String data = oj.getString("d");

		Gson gson = new Gson();

		return gson.fromJson(data,new TypeToken<List<TxlBean>>() {}.getType());
	}

	/**
	 * 解析便民服务
	 */
	public static ArrayList<ServerBean> serverinfos(String jsondata) throws JSONException {

		JSONObject oj = new JSONObject(jsondata);

		String data = oj.getString("data");

		Gson gson = new Gson();

		return gson.fromJson(data,new TypeToken<ArrayList<ServerBean>>() {}.getType());
	}

	/**
	 * 解析任务列表(网格事件)
	 */
	public static List<TaskBean> eventdatas(String jsondata) throws JSONException {

		JSONObject oj = new JSONObject(jsondata);

		String data = oj.getString("data");

		Gson gson = new Gson();

		return gson.fromJson(data,new TypeToken<List<TaskBean>>() {}.getType());
	}

	/**
	 * 解析通知列表(通知公告)
	 */
	public static List<NoticeBean> noticedatas(String jsondata) throws JSONException {

		JSONObject oj = new JSONObject(jsondata);

		String data = oj.getString("data");

		Gson gson = new Gson();

		return gson.fromJson(data,new TypeToken<List<NoticeBean>>() {}.getType());
	}

	/**
	 * 解析Tabbar信息
	 */
	public static ArrayList<ZhkTabbarBean> tabbarinfos(String jsondata) throws JSONException {

		JSONObject oj = new JSONObject(jsondata);

		String data = oj.getString("data");

		Gson gson = new Gson();

		return gson.fromJson(data,new TypeToken<List<ZhkTabbarBean>>() {}.getType());
	}

	/**
	 * 解析banner信息
	 */
	public static ArrayList<BannerImageBean> bannerinfos(String jsondata) throws JSONException {

		JSONObject oj = new JSONObject(jsondata);

		String data = oj.getString("data");

		Gson gson = new Gson();

		return gson.fromJson(data,new TypeToken<ArrayList<BannerImageBean>>() {}.getType());
	}

	/**
	 * 解析通讯录列表
	 */
	public static List<TxlBean> txldatas(String jsondata) throws JSONException {

		JSONObject oj = new JSONObject(jsondata);

		// Same bean type as txls, but the payload is read from data instead of d.
		String data = oj.getString("data");

		Gson gson = new Gson();

		return gson.fromJson(data,new TypeToken<List<TxlBean>>() {}.getType());
	}

	/**
	 * 解析河流列表
	 */
	public static List<HeliuBean> heliudatas(String jsondata) throws JSONException {

		JSONObject oj = new JSONObject(jsondata);

		String data = oj.getString("data");

		Gson gson = new Gson();

		return gson.fromJson(data,new TypeToken<List<HeliuBean>>() {}.getType());
	}
}
