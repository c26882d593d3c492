/*
 * Drives a pair of linked wheel pickers for choosing a province and then a city. loadData parses
 * the bundled province_data.xml asset through RegionXmlParserHandler into an array of province
 * names and a map from each province name to its city names, then binds both to the wheels. The
 * controller listens to both wheels, so turning the province wheel reloads the city list and
 * resets it to the first city. Throughout, curProvince and curCity hold the choice that getAddress
 * reports.
 */
package com.ixnetor.community.helper;

import android.content.Context;

import com.ixnetor.community.R;
import com.ixnetor.community.entity.region.City;
import com.ixnetor.community.entity.region.Province;
import com.ixnetor.community.ui.biz.zone.adapter.RegionWheelAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

/**
 * 本程序是实现中国 省市的选择。
 */
public class RegionChooserController implements OnWheelChangedListener{
	private Context context;
	private WheelView provinceView;
	private WheelView cityView;
	private RegionWheelAdapter provinceAdapter;
	private RegionWheelAdapter cityAdapter;
	/**
	 * Keyed by province name exactly as stored in provinces; each value lists that province's city
	 * names in file order.
	 */
	private HashMap<String, String[]> citiesMap;//市级Map数据
	private String[] provinces;//省级数据
	private String curProvince;//当前省
	private String curCity;//当前市

	/**
	 * 初始化Controller
	 */
	public static RegionChooserController newInstance(Context context,WheelView provinceView,WheelView cityView) {
		RegionChooserController controller=new RegionChooserController(context,provinceView,cityView);
		return controller;
	}

	/**
	 * Private so instances come only from newInstance; nothing is loaded until loadData runs.
	 */
	private RegionChooserController(Context context,WheelView provinceView,WheelView cityView) {
		this.context = context;
		this.provinceView = provinceView;
		this.cityView = cityView;
	}
	
	/**
	 * 加载数据
	 */
	public void loadData(){
		// Order matters: bindData reads provinces and citiesMap, which initData fills.
		initData();
		bindData();
	}

	/**
	 * 从xml文件里面读取到对应的数据
	 * */
	public void initData() {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		InputStream is = null;
		try {
			SAXParser parser = factory.newSAXParser();
			is = context.getAssets().open("province_data.xml");
			RegionXmlParserHandler handler = new RegionXmlParserHandler();
			parser.parse(is, handler);
			List<Province> provinceList = handler.getProvinces();
			citiesMap = new HashMap<>();
			// Both arrays keep the parse order, so wheel position i maps to provinces[i].
			provinces = new String[provinceList.size()];
			for (int i = 0; i < provinceList.size(); i++) {
				Province province = provinceList.get(i);
				provinces[i] = province.getName();
				List<City> cityList = province.getCities();
				String[] cities = new String[cityList.size()];
				for (int j = 0; j < cityList.size(); j++) {
					City city = cityList.get(j);
					cities[j] = city.getName();
				}
				citiesMap.put(provinces[i], cities);
			}
		} catch (Exception e) {
			// A failure while opening or parsing is only printed and leaves provinces and
			// citiesMap unset by this call; the stream is still closed in finally.
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	//初始化数据绑定到视图
	private void bindData() {
		// Registering this controller on both wheels routes every change to onChanged, which tells
		// the wheels apart by view id.
		provinceView.addChangingListener(this);
		cityView.addChangingListener(this);

		provinceAdapter = new RegionWheelAdapter(context);
		cityAdapter = new RegionWheelAdapter(context);
		provinceAdapter.setItems(provinces);
		provinceView.setViewAdapter(provinceAdapter);
		// Selecting the first province fills the city wheel with that province's cities and sets
		// curProvince and curCity.
		updateProvince(0);

		provinceView.requestLayout();
		cityView.requestLayout();
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
	     // Both wheels share this listener, so the wheel's id decides whether the whole city list
	     // or only the chosen city changes.
	     switch (wheel.getId()) {
	              case R.id.wv_province:
	                   updateProvince(wheel.getCurrentItem());
	             break;
	              case R.id.wv_city:
	                   updateCity(wheel.getCurrentItem());
	             break;
	          default:
	             break;
	      }
	}
	
	/**
	 * Precondition: position indexes provinces and the chosen province has at least one city,
	 * since cities[0] is read directly.
	 */
	private void updateProvince(int position){
		curProvince = provinces[position];
		String[] cities = citiesMap.get(curProvince);
		// Resetting to the first item keeps the wheel index within the new list, which may be
		// shorter than the previous one.
		cityView.setCurrentItem(0);
		curCity = cities[0];
		cityAdapter.setItems(cities);
		cityView.setViewAdapter(cityAdapter);
		updateCity(0);
	}
	
	/**
	 * 根据省市初始化选择
	 * @param curProvince 例如广东省
	 * @param curCity 例如广州市
	 */
	public void updateProvinceAndCity(String curProvince,String curCity){
		// The fields are set from the arguments before any lookup. If the province is unknown, the
		// wheels stay put, the method returns at the null map lookup, and getAddress still reports
		// the given names. An unknown city leaves the city wheel on its current item.
		this.curProvince = curProvince;
		this.curCity = curCity;
		int curProvincePosition = Arrays.asList(provinces).indexOf(this.curProvince);
		if(curProvincePosition != -1){
			provinceView.setCurrentItem(curProvincePosition);
			this.curCity = curCity;
		}
		String[] cities = citiesMap.get(this.curProvince);
		if (cities == null) {
			return;
		}
		cityAdapter.setItems(cities);
		cityView.setViewAdapter(cityAdapter);
		
		int curCityPosition = Arrays.asList(cities).indexOf(this.curCity);
		if(curCityPosition != -1){
			cityView.setCurrentItem(curCityPosition);
		}
	}
	
	/**
	 * Reads the city list of curProvince again, so curProvince must already be set and position
	 * must lie within that list.
	 */
	private void updateCity(int position){
		String[] cities = citiesMap.get(curProvince);
		curCity = cities[position];
	}

	/**
	 * 获取当前选择的地址信息
	 */
	public String getAddress() {
		// For example 广东省 and 广州市 give "广东省 广州市"; when both names are equal, only one is returned.
		if(curProvince.equals(curCity)){
			return curCity;
		}else{
			return curProvince + " " + curCity;
		}
	}
}
