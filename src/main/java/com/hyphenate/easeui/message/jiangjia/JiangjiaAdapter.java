/*
 * Feeds a RecyclerView with a flat list of CarObjBean rows, where each row's itemType picks its
 * layout: 1 is a title row, 0 is a car row, and any other value is the bottom tips row. setData
 * replaces the list and, unless the message type is 5, appends one synthetic bottom row; add
 * appends without one. When a car row is clicked, the adapter walks back through the same list to
 * the nearest title row. It then passes the position, both rows and the message type to the
 * registered OnItemClickListener. The message type given at construction is also passed to each
 * holder so it can vary its layout.
 */
package com.hyphenate.easeui.message.jiangjia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.commonmodules.R;
import com.selvovel.commonmodules.mine.message.jiangjia.CarObjBean;

import java.util.ArrayList;
import java.util.List;

public class JiangjiaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ITEM_TYPE_TITLE = 1;
    private static final int ITEM_TYPE_JIANGJIA = 0;
    private static final int ITEM_TYPE_BOTTOM = 2;
    /**
     * Backing list shared by binding and by the click handlers' backward title search;
     * getCarObjList returns this same list, so changes made through it are not followed by any
     * notify call here.
     */
    public final List<CarObjBean> carObjList = new ArrayList<>();
    public Context mContext;
    public LayoutInflater inflater;
    public final int mMessageType;

    public JiangjiaAdapter(Context context, int messageType) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        mMessageType = messageType;
    }

    /*-----------点击事件---------*/
    public interface OnItemClickListener {

        /**
         * titleObj is the nearest preceding title row, or null when the backward search finds
         * none.
         */
        void onClick(int position, CarObjBean jiangjiaObj, CarObjBean titleObj, int messageType);

    }

    public OnItemClickListener mClickListener;

    public void setmClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    public void setData(List<CarObjBean> carObjBeanList) {
        // A null list still clears and refreshes, leaving the adapter empty with no bottom row.
        carObjList.clear();
        if (carObjBeanList == null) {
            notifyDataSetChanged();
            return;
        }
        carObjList.addAll(carObjBeanList);
        // Type 5 lists get no bottom row; for other types the tips row is a blank CarObjBean whose
        // only set field is itemType 2.
        if (5 != mMessageType) {
            CarObjBean carObjBean = new CarObjBean();
            carObjBean.itemType = ITEM_TYPE_BOTTOM;
            carObjList.add(carObjBean);
        }
        notifyDataSetChanged();
    }

    public List<CarObjBean> getCarObjList() {
        return carObjList;
    }

    /**
     * Appends at the end of the current list, after any bottom row added by setData, and ignores
     * null.
     */
    public void add(List<CarObjBean> carObjBeanList) {
        if (carObjBeanList == null) {
            return;
        }
        carObjList.addAll(carObjBeanList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The row type comes straight from the bean's itemType; onCreateViewHolder treats any
        // value other than 0 or 1 as the bottom tips row.
        return carObjList.get(position).itemType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == ITEM_TYPE_JIANGJIA) {
            View jiangjiaView = inflater.inflate(R.layout.item_jiangjia_layout, null);
            viewHolder = new JiangjiaHolder(jiangjiaView, mMessageType);
        } else if (viewType == ITEM_TYPE_TITLE) {
            View titleView = inflater.inflate(R.layout.item_jiangjia_title_layout, null);
            viewHolder = new JiangjiaTitleHolder(titleView, mMessageType);
        } else {
            View bottomView = inflater.inflate(R.layout.item_jiangjia_bottom_tips, null);
            viewHolder = new BottomTipsHolder(mContext, bottomView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CarObjBean curObject = carObjList.get(position);
        if (holder instanceof JiangjiaHolder) {
            JiangjiaHolder jiangjiaHolder = (JiangjiaHolder) holder;
            jiangjiaHolder.setData(curObject);
            // The last row, and a row followed by a title or the bottom row, get no divider.
            if (position + 1 < carObjList.size() && carObjList.get(position + 1).itemType == ITEM_TYPE_JIANGJIA) {
                // 下一项是降价，需要显示分隔线
                jiangjiaHolder.setVlineVisible(View.VISIBLE);
            } else {
                jiangjiaHolder.setVlineVisible(View.GONE);
            }
            // For type 5 only the evaluate view reacts to clicks; for other types the whole row
            // does. The evaluate view is cached by setData, so setData must run before this point,
            // as it does above.
            if (5 != mMessageType) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 向前查找所属的标题项
                        CarObjBean targetItem = null;
                        // Example: for rows [title A, car, car], clicking position 2 reads rows 2
                        // and 1 as non-title rows, setting targetItem to row 1 and then row 0. It
                        // stops on row 0, so titleObj is title A.
                        int curIndex = position;
                        // Walks backwards until a title row is found; targetItem ends as the
                        // title, or stays null when the clicked row is itself checked first as a
                        // title. If no title precedes the row, targetItem ends as null.
                        while (carObjList.get(curIndex--).itemType != ITEM_TYPE_TITLE) {
                            if (curIndex < 0) {
                                targetItem = null;
                                break;
                            }
                            targetItem = carObjList.get(curIndex);
                        }
                        if (mClickListener != null) {
                            mClickListener.onClick(position, curObject, targetItem, mMessageType);
                        }
                    }
                });
            } else {
                jiangjiaHolder.getTv_message_evaluate().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CarObjBean targetItem = null;
                        int curIndex = position;
                        // Same backward title search as in the whole-row handler above.
                        while (carObjList.get(curIndex--).itemType != ITEM_TYPE_TITLE) {
                            if (curIndex < 0) {
                                targetItem = null;
                                break;
                            }
                            targetItem = carObjList.get(curIndex);
                        }
                        if (mClickListener != null) {
                            mClickListener.onClick(position, curObject, targetItem, mMessageType);
                        }
                    }
                });
            }
        } else if (holder instanceof JiangjiaTitleHolder) {
            JiangjiaTitleHolder titleHolder = (JiangjiaTitleHolder) holder;
            titleHolder.setData(curObject);
        } else if (holder instanceof BottomTipsHolder) {
            BottomTipsHolder bottomTipsHolder = (BottomTipsHolder) holder;
        }
    }

    @Override
    public int getItemCount() {
        return carObjList.size();
    }

}
