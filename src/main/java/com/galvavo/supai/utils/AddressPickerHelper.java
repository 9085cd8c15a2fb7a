/*
 * Fetches the province, city and district tree from the area API and shows it in a cascading
 * options picker for the given activity. Callers chain the setters, call load(), then show(). A
 * successful response is flattened into three parallel lists, the picker is built, and any stored
 * selection is applied. restoreSelection runs both when data arrives and when setSelectedAddress
 * is called, so the selection may be set before or after loading. A pick is mapped from picker
 * indices back to beans and passed to the listener.
 */
package com.galvavo.supai.utils;

import android.app.Activity;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.galvavo.supai.PboApplication;
import com.galvavo.supai.R;
import com.galvavo.supai.model.AreaResults;
import com.galvavo.supai.model.CommonAddressRespBean;
import com.galvavo.supai.model.CommonAddressSelectBean;
import com.galvavo.supai.model.ProvinceBean;
import com.galvavo.supai.okhttp.OkUtills;
import com.galvavo.supai.retrofit.RetrofitClient;
import com.galvavo.supai.retrofit.RxSchedulers;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class AddressPickerHelper {

    /**
     * These run parallel to cities and districts: cities.get(i) holds the cities of
     * provinces.get(i), and districts.get(i).get(j) holds the districts of cities.get(i).get(j).
     * Picker indices index straight into these lists.
     */
    private List<ProvinceBean.CityListBean> provinces = new ArrayList<>();
    private List<List<ProvinceBean.CityListBean>> cities = new ArrayList<>();
    private List<List<List<ProvinceBean.CityListBean>>> districts = new ArrayList<>();
    private List<AreaResults> areas = new ArrayList<>();

    private Activity activity;
    private boolean showTitle = true;
    /**
     * Read when the response arrives and again on every selection, so set it before load() and
     * leave it unchanged afterwards.
     */
    private boolean threeLevel = false;

    private OptionsPickerView pickerView;
    private OnAddressSelectedListener listener;

    private Disposable disposable;
    private CommonAddressSelectBean.DataBean selectedAddress = null;

    public AddressPickerHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Sends the area request with only the signing parameters. The subscription is kept so
     * dispose() can cancel it. A failure goes only to handleError and leaves the picker unbuilt.
     */
    private void getAddress() {

        LinkedHashMap<String, Object> hashMap = new LinkedHashMap<>();
        String json = OkUtills.getOkUtills().getSignParamer(hashMap);
        disposable = RxSchedulers.<CommonAddressRespBean>withErrorHandling(RetrofitClient.getInstance().getApi().getAreas(RetrofitClient.getInstance().buildJsonBody(json)))
                .subscribe(this::handleAddressResponse, AddressPickerHelper::handleError);
    }

    /**
     * In two-level mode the district argument is a new empty bean, not null. In three-level mode
     * it is null for a city whose district list holds only the null placeholder.
     */
    private void onOptionsSelected(int options1, int options2, int options3, View v) {
        ProvinceBean.CityListBean p1 = provinces.get(options1);
        ProvinceBean.CityListBean p2 = cities.get(options1).get(options2);
        if (threeLevel) {
            ProvinceBean.CityListBean p3 = districts.get(options1).get(options2).get(options3);
            if (listener != null) listener.onAddressSelected(p1, p2, p3);
        } else {
            if (listener != null) listener.onAddressSelected(p1, p2, new ProvinceBean.CityListBean());
        }
    }

    /**
     * Runs only for result 1 with data present; any other response builds nothing, so show() stays
     * a no-op. Entries are appended, so the lists are expected to start empty.
     */
    private void handleAddressResponse(CommonAddressRespBean response) throws Exception {

        if (response.getResult() == 1 && response.getData() != null) {

            List<ProvinceBean> tmpProvincesList = response.getData().getProvince();

            for (int i = 0; i < tmpProvincesList.size(); i++) {//遍历省份

                provinces.add(new ProvinceBean.CityListBean(tmpProvincesList.get(i).getID(), tmpProvincesList.get(i).getName()));

                ArrayList<ProvinceBean.CityListBean> cityList = new ArrayList<>();//该省的城市列表（第二级）
                List<List<ProvinceBean.CityListBean>> districtsAreaList = new ArrayList<>();// 该省各城市的区县列表

                for (int j = 0; j < tmpProvincesList.get(i).getCityList().size(); j++) {//遍历该省份的所有城市

                    String cityName = tmpProvincesList.get(i).getCityList().get(j).getName();
                    int cityID = tmpProvincesList.get(i).getCityList().get(j).getID();

                    cityList.add(new ProvinceBean.CityListBean(cityID, cityName));


                    if (threeLevel) {
                        ArrayList<ProvinceBean.CityListBean> city_AreaList = new ArrayList<>();//该城市的所有地区列表
                        //如果该城市没有区县
                        if (tmpProvincesList.get(i).getCityList().get(j).getXianList() == null ||
                                tmpProvincesList.get(i).getCityList().get(j).getXianList().size() == 0) {
                            // One null entry keeps a district list for every city, so
                            // districts.get(i).get(j) exists even for a city without districts and
                            // the three index levels stay aligned.
                            city_AreaList.add(null);
                        } else {//如果该城市有区县
                            for (int x = 0; x < tmpProvincesList.get(i).getCityList().get(j).getXianList().size(); x++) {
                                ProvinceBean.CityListBean.XianListBean listBean = tmpProvincesList.get(i).getCityList().get(j).getXianList().get(x);
                                city_AreaList.add(new ProvinceBean.CityListBean(listBean.getID(), listBean.getName()));
                            }
                        }
                        districtsAreaList.add(city_AreaList);//添加该城市的所有地区数据
                    }
                }
                cities.add(cityList);//添加城市数据
                if (threeLevel) districts.add(districtsAreaList);//添加区县数据
            }

            /**
             * 添加选项数据
             */
            pickerView = new OptionsPickerView.Builder(activity, this::onOptionsSelected)
                    .setTitleText(showTitle ? "选择城市" : "")
                    .setCyclic(false, false, false)
                    .setCancelColor(ResourceUtils.getColor(R.color.color_333333))
                    .setSubmitColor(ResourceUtils.getColor(R.color.color_333333))
                    .build();

            //三级联动效果
            if (threeLevel) {
                //设置三级联动数据
                pickerView.setPicker(provinces, cities, districts);
                // The picker starts on the first entry at each level unless a stored selection is
                // applied below.
                pickerView.setSelectOptions(0, 0, 0);
            } else {
                pickerView.setPicker(provinces, cities);
                pickerView.setSelectOptions(0, 0);
            }
            // Applies a selection stored before the data arrived, replacing the first-entry
            // defaults just set.
            restoreSelection();
        }

    }

    private static void handleError(Throwable error) throws Exception {
        AnalyticsUtils.reportException(PboApplication.getContext(), error);
    }

    /**
     * Maps stored IDs to picker indices by a linear search at each level, falling back to 0 when
     * nothing matches. Example: provinces with IDs 11, 12, 13 and a stored province ID 12 give
     * province_index 1, and the city search then runs only in cities.get(1).
     */
    private void restoreSelection() {

        if (pickerView == null || selectedAddress == null)
            return;

        int province_index = 0;
        int city_index = 0;
        int area_index = 0;

        for (int i = 0; i < provinces.size(); i++) {
            if (provinces.get(i).getID() == selectedAddress.getProvinceID()) {
                province_index = i;
                break;
            }
        }


        List<ProvinceBean.CityListBean> cityList = cities.get(province_index);
        for (int i = 0; i < cityList.size(); i++) {
            if (cityList.get(i).getID() == selectedAddress.getCityID()) {
                city_index = i;
                break;
            }
        }


        if (threeLevel) {
            // The search uses the found city index, so an unmatched city ID searches the districts
            // of that province's first city.
            List<ProvinceBean.CityListBean> districtList = districts.get(province_index).get(city_index);
            for (int i = 0; i < districtList.size(); i++) {
                // 没有区县的城市以null占位
                if (districtList.get(i) != null && districtList.get(i).getID() == selectedAddress.getXianID()) {
                    area_index = i;
                    break;
                }
            }
            pickerView.setSelectOptions(province_index, city_index, area_index);
        }else {
            pickerView.setSelectOptions(province_index, city_index);
        }

    }

    /**
     * Cancels a pending area request, so no picker is built after the caller is gone.
     */
    public void dispose() {
        if (disposable != null) disposable.dispose();
    }

    public AddressPickerHelper setThreeLevel(boolean threeLevel) {
        this.threeLevel = threeLevel;
        return this;
    }

    public AddressPickerHelper setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
        return this;
    }

    public AddressPickerHelper load() {
        getAddress();
        return this;
    }

    public AddressPickerHelper setListener(OnAddressSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * If the picker is already built, the selection is applied at once; otherwise it waits for
     * handleAddressResponse.
     */
    public AddressPickerHelper setSelectedAddress(CommonAddressSelectBean.DataBean selectedAddress) {
        this.selectedAddress = selectedAddress;
        restoreSelection();
        return this;
    }

    /**
     * Does nothing until a successful response has built the picker.
     */
    public void show() {
        if (pickerView != null) {
            pickerView.show(activity);
        }
    }

    /**
     * Receives the chosen province, city and district beans; see onOptionsSelected for when the
     * district is empty or null.
     */
    public interface OnAddressSelectedListener {
        void onAddressSelected(ProvinceBean.CityListBean province, ProvinceBean.CityListBean city, ProvinceBean.CityListBean district);
    }

}
