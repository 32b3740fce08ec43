/*
 * Builds a categorised picture screen from its launching intent: a picture list, a title, and a
 * JSON object mapping category keys to labels. initUI reads these extras, sets up the top bar,
 * then builds the row list and hands it to TypePicListAdapter. The order matters, because initList
 * reads mPicList and mPic48Title, so it must run after both are assigned and before the adapter is
 * created. Each category turns into one title row followed by one grid row of its pictures.
 */
package com.selvovel.details.detailspiclist;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.Pic_list;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.details.R;
import com.selvovel.details.bean.PicPackage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VehicleDetailsPicListActivity extends BaseActivity {

    public ListView lv_detail_detailpic_pic_listview;
    public TopBarLayout mTop_bar;

    public String mTitle = "分类图片列表";
    public Map<String,String> mPic48Title = new HashMap<>();
    public ArrayList<Pic_list> mPicList;
    public ArrayList<PicPackage> mPicPackageList;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehicle_details_pic_list);
        initUI();
    }

    /**
     * 初始化View，包括标题、顶部导航栏、内容区
     */

    public void initUI() {

        //ListView
        lv_detail_detailpic_pic_listview = (ListView) findViewById(R.id
                .lv_detail_detailpic_pic_listview);
        mTop_bar = (TopBarLayout) findViewById(R.id.top_bar);

        // getExtras() returns null when the intent has no extras, so this line requires the
        // launcher to supply "pic_list".
        mPicList = (ArrayList<Pic_list>) getIntent().getExtras().get("pic_list");
        // Replaces the default title; if the extra is missing the title becomes null.
        mTitle = getIntent().getStringExtra("pic_list_title");
        String pic = getIntent().getStringExtra("pic48_title");
        // The JSON is parsed into key-to-label pairs, which initList walks in the map's own
        // iteration order.
        mPic48Title = U2Gson.getInstance().fromJson(pic, new TypeToken<Map<String, String>
                >() {
        }.getType());
        /**
         * 使用混合Top栏
         * 用户需要为混合Top栏的左、右按钮设置图片和监听事件
         */
        mTop_bar.getCommonSimpleTopBar().setTitleText(mTitle).setLeftButtonAndListener
                (backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes the screen when the top bar's left button is pressed.
                        getThis().finish();
                    }
                });


        /**创建PicPackageList列表*/
        createPicPackageList();

        TypePicListAdapter adapter = new TypePicListAdapter(getThis(), mPicPackageList);
        lv_detail_detailpic_pic_listview.setAdapter(adapter);

    }

    /**
     * Always starts from a new list, so calling it again rebuilds the rows rather than appending
     * to them.
     */
    public final void createPicPackageList() {
        mPicPackageList = new ArrayList<>();

        initList();
    }

    /**
     * 初始化列表
     */
    public final void initList() {
        // A null map leaves mPicPackageList empty, so the screen shows no rows.
        if (mPic48Title == null)
            return;

        ArrayList<Pic_list> data = null;
        // Every key adds exactly two rows, even when no picture matches it. For example, map {a:
        // Outside, b: Inside} with pictures of types a, b, a gives [Outside title, grid of
        // pictures 0 and 2, Inside title, grid of picture 1].
        for (String key : mPic48Title.keySet()) {
            //添加每一项的标题
            String value = mPic48Title.get(key);
            PicPackage selPackage = new PicPackage();
            selPackage.itemType = PicPackage.TITLE;
            selPackage.setTitle(value);
            mPicPackageList.add(selPackage);
            //循环标题和图片列表，把指定分类的图片集合创建起来
            data = new ArrayList<>();
            // mPicList must be non-null here whenever the map has keys; it is rescanned in full
            // for each key.
            for (int k =0;k<mPicList.size();k++){
                Pic_list pic_list = mPicList.get(k);
                // Stamps each picture with its index in the full list; every pass writes the same
                // value.
                pic_list.setPicLoaction(k);
                //如果是当前标题下的图片则加入
                if (key.equals(pic_list.getPic_type())){
                    data.add(pic_list);
                }
            }
            //标题下的图片集合才是我们需要的
            PicPackage picPackage = new PicPackage();
            picPackage.itemType = PicPackage.CONTENT;
            picPackage.setTypePic_lists(data);
            mPicPackageList.add(picPackage);

        }

    }


    @Override
    public BaseActivity getThis() {
        return this;
    }

    @Override
    public void onClick(View v) {

    }



}
