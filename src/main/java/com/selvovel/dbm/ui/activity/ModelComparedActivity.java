/*
 * Keeps a locally stored list of car models that the user can pair up for comparison or select for
 * deletion, and sends chosen pairs to a presenter that answers through the ModelCompareView
 * callbacks. The list is read from DbManager ordered by time and shown by a ModelPkAdapter. Mode 1
 * tracks picks in a first-in-first-out queue of model ids, and mode 2 tracks picks in a map of
 * ids. Each change to the list (adding, deleting, or the model passed in the intent) is written to
 * the database, mirrored in modelList, and announced with a PageEvent.PK on RxBus.
 */
package com.selvovel.dbm.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import androidx.appcompat.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.db.core.DbManager;
import com.db.core.query.QueryOptions;
import com.selvovel.AppConstants;
import com.selvovel.dbm.base.BaseActivity;
import com.selvovel.dbm.base.GsonUtils;
import com.selvovel.dbm.contract.compare.ModelComparePresenter;
import com.selvovel.dbm.contract.compare.ModelCompareView;
import com.selvovel.dbm.http.RxBus;
import com.selvovel.dbm.presenter.impl.ModelComparePresenterImpl;
import com.selvovel.dbm.utils.LogUtil;
import com.selvovel.dbm.utils.ToastUtil;
import com.selvovel.dbm.model.ModelPkBean;
import com.selvovel.dbm.model.entity.PageEvent;
import com.selvovel.dbm.model.entity.response.ComparedOfModel;
import com.selvovel.dbm.model.entity.response.brand.YearModelEntity;
import com.selvovel.dbm.ui.adapter.ModelPkAdapter;
import com.selvovel.dbm.ui.view.CustomItemAnimator;
import com.selvovel.dbm.ui.view.recyclerview.DividerItemDecoration;
import com.selvovel.dbmbase.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ModelComparedActivity extends BaseActivity implements ModelCompareView {

    Button btnBack;
    TextView tvEditOrAll;
    RecyclerView recyclerView;
    Button btnCompare;
    ImageView btnAdd;

    /**
     * Items of the long-press dialog; index 0 deletes the pressed model and any other index just
     * dismisses.
     */
    String[] dialogItems = {"删除", "取消"};

    //模式 1：对比模式，2：编辑模式
    private int mode;

    /**
     * Replaced wholesale by each database re-query, so per-row flags must be rebuilt from
     * compareQueue or selectedIds afterwards.
     */
    private List<ModelPkBean> modelList;

    //对比时使用
    private LinkedList<String> compareQueue = new LinkedList<>();

    //编辑时使用
    private ArrayMap<String, Boolean> selectedIds = new ArrayMap<>();

    private ModelPkAdapter adapter;
    /**
     * Inflated lazily from the ViewStub on the first empty state, then only shown or hidden.
     */
    private View emptyView;
    private ModelComparePresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_model_compared;
    }

    /**
     * Routes the back, edit/select-all, compare/delete and add buttons to the shared onClick
     * dispatcher.
     */
    @Override
    public void injectView(View view) {
        btnBack = (Button) view.findViewById(R.id.btn_back);
        tvEditOrAll = (TextView) view.findViewById(R.id.tv_edit_or_all);
        recyclerView = (RecyclerView) view.findViewById(R.id.resylerview);
        btnCompare = (Button) view.findViewById(R.id.btn_model_compar);
        btnAdd = (ImageView) view.findViewById(R.id.pk_add);
        btnBack.setOnClickListener(this);
        tvEditOrAll.setOnClickListener(this);
        btnCompare.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
    }

    /**
     * The adapter is built before loadModels runs because loadModels hands the queried list to it
     * through setData.
     */
    @Override
    public void afterInjectView(View view) {
        ModelPkBean selectModel = getIntent().getParcelableExtra("pk_model");
        adapter = new ModelPkAdapter(getContext(), modelList);
        loadModels();
        // A model passed as pk_model is moved to the top of the list and saved, and it is queued
        // or dequeued according to its current isChecked flag.
        if (selectModel != null) {
            int idx = modelList.indexOf(selectModel);
            if (idx > -1) {
                modelList.remove(idx);
            }
            modelList.add(0, selectModel);
            showEmptyView(false);
            toggleCompareSelection(selectModel);
            DbManager.getInstance().with(this).save(selectModel, null);
        }
        presenter = new ModelComparePresenterImpl(this);
        // setMode needs the adapter, so it runs after construction; it also clears any delete
        // ticks.
        setMode(1);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 0, (int) (AppConstants.screenWidth / 2f), 0xE8EBEC));
        recyclerView.setItemAnimator(new CustomItemAnimator());
        recyclerView.setAdapter(adapter);
        // A long press opens the delete dialog in either mode.
        adapter.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                showDeleteDialog(modelList.get(position));
                return true;
            }
        });
        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ModelPkBean pkbean = modelList.get(position);
                // A tap flips the row flag that belongs to the current mode and mirrors it into
                // that mode's id collection, so the flags and the collections stay in step.
                if (mode == 2) {
                    pkbean.isDelChecked = !pkbean.isDelChecked;
                    if (pkbean.isDelChecked) {
                        selectedIds.put(pkbean.model_id, true);
                    } else {
                        selectedIds.remove(pkbean.model_id);
                    }
                    refreshBottomButtons();
                } else if (mode == 1) {
                    pkbean.isChecked = !pkbean.isChecked;
                    toggleCompareSelection(pkbean);
                }
                adapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Re-reads every saved model ordered by the time column, falls back to an empty list, and
     * shows the empty state when nothing is stored.
     */
    private void loadModels() {
        modelList = DbManager.getInstance().with(this).query(ModelPkBean.class, new QueryOptions.Builder().orderBy("time", true).build());
        if (modelList == null) {
            modelList = new ArrayList<>();
        }
        if (modelList.size() == 0) {
            showEmptyView(true);
        }
        // Fresh beans carry no selection, so flags are restored from the id collection of the
        // active mode; mode is never 2 on the first call, so the comparison branch runs then.
        if (mode == 2) {
            for (ModelPkBean pkbean : modelList) {
                pkbean.isDelChecked = selectedIds.containsKey(pkbean.model_id);
            }
        } else {
            for (ModelPkBean pkbean : modelList) {
                pkbean.isChecked = compareQueue.contains(pkbean.model_id);
            }
        }
        adapter.setData(modelList);
    }


    /**
     * 长按后的删除弹框
     */
    public void showDeleteDialog(final ModelPkBean pkBean) {
        // Deleting removes the model from the database and from both id collections before
        // reloading, so no stale id can reach a comparison or a later delete.
        new AlertDialog.Builder(getContext())
                .setItems(dialogItems, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            DbManager.getInstance().with(getContext()).delete(pkBean, null);
                            selectedIds.remove(pkBean.model_id);
                            compareQueue.remove(pkBean.model_id);
                            loadModels();
                            refreshBottomButtons();
                            RxBus.getInstance().post(new PageEvent(PageEvent.PK));
                        } else {
                            dialog.dismiss();
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * toggle对比队列中的选中
     */
    private void toggleCompareSelection(ModelPkBean pkbean) {
        // Keeps compareQueue at two ids at most: checking a third model evicts the oldest one. For
        // example, with queue [A, B], checking C polls A, clears A's tick in the list, and leaves
        // [B, C].
        if (pkbean.isChecked) {
            if (compareQueue.size() >= 2) {
                //对比队列固定最多只放两辆车，先进先出
                String dropKey = compareQueue.poll();
                // A bean built from the dropped id alone is used as the search key, and the row is
                // only repainted if it is still in the list.
                int idx = modelList.indexOf(new ModelPkBean(dropKey, ""));
                if (idx > -1) {
                    modelList.get(idx).isChecked = false;
                    adapter.notifyItemChanged(idx);//刷新也被取消的
                }
            }
            compareQueue.offer(pkbean.model_id);
        } else {
            compareQueue.remove(pkbean.model_id);
        }
    }

    /**
     * 刷新底部按钮
     */
    private void refreshBottomButtons() {
        // In compare mode only the background is touched. In edit mode the select-all label and
        // its tag follow the count: with 3 of 3 selected the tag becomes "0" and the button reads
        // 删除（3）, while with 0 of 3 it reads 删除 and the tag is "1".
        if (mode == 1) {
            if (compareQueue.size() > 0) {
                btnCompare.setBackgroundResource(R.drawable.btn_login_selecter);
            }
        } else {
            if (selectedIds.size() == modelList.size()) {
                tvEditOrAll.setTag("0");
                tvEditOrAll.setText("取消全选");
                btnCompare.setText("删除（" + selectedIds.size() + "）");
            } else {
                if (selectedIds.size() == 0) {
                    btnCompare.setText("删除");
                } else {
                    btnCompare.setText("删除（" + selectedIds.size() + "）");
                }
                tvEditOrAll.setTag("1");
                tvEditOrAll.setText("全选");
            }
        }
    }

    /**
     * 切换对比和编辑模式
     */
    void setMode(int mode) {
        // Mode 1 restores the compare toolbar and clears every delete tick but keeps compare
        // ticks. Mode 2 turns back into a cancel button, hides the add button and sets the tag to
        // "1" so the first select-all tap selects everything.
        this.mode = mode;
        adapter.setMode(this.mode);
        switch (mode) {
            case 1://对比模式
                btnBack.setBackgroundResource(R.drawable.btn_back_white_selector);
                btnBack.setText("");
                tvEditOrAll.setText("编辑");
                tvEditOrAll.setTag(null);
                btnAdd.setVisibility(View.VISIBLE);
                btnCompare.setText("开始对比");
                btnCompare.setBackgroundResource(R.drawable.btn_login_selecter);
                tvEditOrAll.setTextColor(ContextCompat.getColor(getContext(), R.color.c1));
                //清空旧的选择
                for (ModelPkBean pkBean : modelList) {
                    pkBean.isDelChecked = false;
                }
                adapter.notifyDataSetChanged();
                break;
            case 2://编辑模式
                btnBack.setBackgroundResource(R.color.translate_0000);
                btnBack.setText("取消");
                tvEditOrAll.setTag("1");
                tvEditOrAll.setText("全选");
                btnAdd.setVisibility(View.INVISIBLE);
                btnCompare.setText("删除");
                btnCompare.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_e73c52));
                tvEditOrAll.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2987fb));
                break;
        }
    }


    /**
     * A single click handler serves all four buttons; what the back, top-right and bottom buttons
     * do depends on the current mode.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            if (mode == 2) {
                setMode(1);
            } else {
                onBackPressed();
            }
        } else if (id == R.id.tv_edit_or_all) {
            // Editing or selecting all has no meaning with an empty list.
            if (modelList.size() == 0) {
                return;
            }
            if (mode == 1) {
                selectedIds.clear();
                setMode(2);
            } else if (mode == 2) {
                // The tag records what the next tap does: "1" selects every row and "0" deselects
                // them all; refreshBottomButtons then flips it.
                if (tvEditOrAll.getTag() != null) {
                    for (ModelPkBean pkBean : modelList) {
                        pkBean.isDelChecked = tvEditOrAll.getTag().equals("1");
                        if (pkBean.isDelChecked) {
                            selectedIds.put(pkBean.model_id, true);
                        } else {
                            selectedIds.remove(pkBean.model_id);
                        }
                    }
                    refreshBottomButtons();
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (id == R.id.btn_model_compar) {
            if (mode == 1) {
                // toggleCompareSelection is the only method that adds to compareQueue, so at most
                // two ids get here; a comma after index 0 means two were picked. The button stays
                // disabled until the presenter calls back.
                String models = getCheckedModelIds();
                if (models.indexOf(",") > 0) {//两个以上才可对比
                    v.setEnabled(false);
                    presenter.compare(models);
                } else {
                    ToastUtil.show("请选择2款车型");
                }
            } else {//删除
                // getSelectedModels also drops the chosen ids from compareQueue, so deleted models
                // leave the comparison selection as well.
                List<ModelPkBean> selectedModels = getSelectedModels();
                if (selectedModels.size() > 0) {
                    DbManager.getInstance().with(this).delete(selectedModels);
                    // This re-query sorts by time like loadModels, and comparison ticks are rebuilt
                    // from the queue because the beans are fresh.
                    modelList = DbManager.getInstance().with(this).query(ModelPkBean.class, new QueryOptions.Builder().orderBy("time", true).build());
                    if (modelList == null) {
                        modelList = new ArrayList<>();
                    }
                    for (ModelPkBean pkbean : modelList) {
                        pkbean.isChecked = compareQueue.contains(pkbean.model_id);
                    }
                    // Deleting the last model falls back to compare mode with the empty state;
                    // otherwise the edit selection is cleared and the counter reset.
                    if (modelList.size() == 0) {
                        showEmptyView(true);
                        setMode(1);
                    } else {
                        selectedIds.clear();
                        refreshBottomButtons();
                    }
                    adapter.setData(modelList);
                    RxBus.getInstance().post(new PageEvent(PageEvent.PK));
                }
            }
        } else if (id == R.id.pk_add) {
            // Leaves edit mode first so that the picked model joins a list that is in compare
            // mode. Request code 3 is matched in onActivityResult.
            setMode(1);
            startActivityForResult(new Intent(getContext(), SelectCarBrandSeriesActivity.class)
                    .putExtra("filter", false)
                    .putExtra("ishow_no_limit_serie", false)
                    .putExtra("show", true)
                    .putExtra("model_skip", false)
                    .putExtra("type", "detail_params"), 3);
        }
    }

    /**
     * 获取所有已选择的车型
     */
    private List<ModelPkBean> getSelectedModels() {
        // Collects every listed bean whose id is marked in selectedIds and removes those ids from
        // compareQueue as a side effect. All values in selectedIds are true because entries are
        // only ever put with true.
        List<ModelPkBean> list = new ArrayList<>();
        for (int i = 0; i < modelList.size(); i++) {
            ModelPkBean pkbean = modelList.get(i);
            Iterator<String> it = selectedIds.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                if (selectedIds.get(key) && pkbean.model_id.equals(key)) {
                    compareQueue.remove(pkbean.model_id);
                    list.add(pkbean);
                }
            }
        }
        return list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the model picker (request code 3) with a non-empty model
        // id is handled.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            String brandid = data.getStringExtra("brandid");
            String brandname = data.getStringExtra("brandname");
            String seriesid = data.getStringExtra("seriesid");
            String seriesname = data.getStringExtra("seriesname");
            String modelid = data.getStringExtra("modelid");
            String modelname = data.getStringExtra("modelname");
            if (!TextUtils.isEmpty(modelid)) {
                ModelPkBean model = new ModelPkBean(modelid, modelname);
                model.brand_id = brandid;
                model.series_id = seriesid;
                model.brand_name = brandname;
                model.series_name = seriesname;

                //去重的策略：删除已经存在的，再添加
                int idx = modelList.indexOf(model);
                DbManager.getInstance().with(this).save(model, null);
                if (idx > -1) {
                    modelList.remove(idx);
                    compareQueue.remove(modelid);
                    selectedIds.remove(modelid);
                }
                modelList.add(0, model);
                showEmptyView(false);
                adapter.notifyDataSetChanged();
                RxBus.getInstance().post(new PageEvent(PageEvent.PK));
            }
        }
    }


    /**
     * Joins the queued ids in queue order, oldest first. For example, [A, B] builds "A,B," and the
     * trailing comma is cut to give "A,B". An empty queue gives "".
     */
    public String getCheckedModelIds() {
        StringBuilder builder = new StringBuilder();
        for (String modelId : compareQueue) {
            LogUtil.debug("tester", "getModels: " + modelId);
            builder.append(modelId).append(",");
        }
        return builder.length() > 0 ? builder.subSequence(0, builder.length() - 1).toString() : "";
    }

    /**
     * Showing the empty state forces compare mode and hides the list and the compare button. The
     * placeholder's button forwards to the toolbar add button, so both start the same picker.
     */
    private void showEmptyView(boolean isShow) {
        if (isShow) {
            setMode(1);
            if (emptyView == null) {
                emptyView = ((ViewStub) findViewById(R.id.vb_empty_data)).inflate();
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
            recyclerView.setVisibility(View.GONE);
            btnCompare.setVisibility(View.GONE);
            TextView tv = (TextView) emptyView.findViewById(R.id.tvEmptyDesc);
            ((ImageView) emptyView.findViewById(R.id.ivEmptyIcon)).setImageResource(R.drawable.icon_empty_activity);
            TextView btnAdd = (TextView) emptyView.findViewById(R.id.tvButton);
            btnAdd.setText("添加车型");
            btnAdd.setVisibility(View.VISIBLE);
            btnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ModelComparedActivity.this.btnAdd.performClick();
                }
            });
            tv.setText("快添加车型对比吧");
        } else {
            btnCompare.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Re-enables the compare button that was disabled when the request was sent.
     */
    @Override
    public void onCompareError(int errorCode, String msg) {
        btnCompare.setEnabled(true);
        ToastUtil.show(msg);
    }

    @Override
    public void onCompareResult(ComparedOfModel entity) {
        btnCompare.setEnabled(true);
        // When compared_status is 0, the series and model id of each car are packed as JSON for
        // CompareDetailActivity; no page opens if car_info is null. Any other status opens
        // detail_url in WebViewActivity.
        if (entity.compared_status == 0) {//0：进入对比详情；非0：打开文章页面
            List<YearModelEntity> infos = entity.car_info;
            if (infos != null) {
                List<YearModelEntity> idList = new ArrayList<>(infos.size());
                for (int i = 0; i < infos.size(); i++) {
                    YearModelEntity info = infos.get(i);
                    YearModelEntity mid = new YearModelEntity();
                    mid.series_id = info.series_id;
                    // The server field mode_id is copied into model_id of the outgoing entity.
                    mid.model_id = info.mode_id;
                    idList.add(mid);
                }
                Intent intent = new Intent(getContext(), CompareDetailActivity.class);
                intent.putExtra("modelid", GsonUtils.getInstance().toJson(idList));
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("url", entity.detail_url);
            startActivity(intent);
        }
    }
}
