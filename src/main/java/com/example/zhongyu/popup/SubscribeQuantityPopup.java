/*
 * Bottom sheet for picking a subscription quantity from a grid of strings, built on the same
 * layout and set-up as the price popup. The constructor builds the view through initView, setItems
 * then supplies the choices, and a grid tap records the position that getSelectedValue and
 * getQuantity read. The amount and subscribe views are handed out through getters for callers to
 * wire up.
 */
package com.example.zhongyu.popup;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhongyu.adapter2.SubscribeNumsAdapter;
import com.example.zhongyu.views.AmountView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zenvirix.customview.HHAtMostGridView;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;

import java.util.List;

import net.chem365.news.R;

public class SubscribeQuantityPopup extends BottomSheetDialog {
    private BottomSheetBehavior<View> behavior;
    Context context;
    private TextView subscribeView;
    private TextView nameHintView;
    private ImageView closeButton;
    /**
     * -1 means nothing is chosen; otherwise it is an index into items.
     */
    private int selectedPosition = -1; // 记录选中的位置
    private SubscribeNumsAdapter adapter;
    private AmountView amountView;
    List<String> items;
    private HHAtMostGridView gridView;

    public SubscribeQuantityPopup(Context context, int style) {
        super(context, style);
        this.context = context;
        initView();
    }

    public AmountView getAmountView() {
        return amountView;
    }
    /**
     * Depends only on the position, not on the item text: positions 0, 1 and 2 give 1, 2 and 3,
     * and anything else gives -1.
     */
    public int getQuantity(){
        if(selectedPosition==0){
            return 1;
        }else  if(selectedPosition==1){
            return 2;
        }else  if(selectedPosition==2){
            return 3;
        }
        return -1;
    }

    public TextView getNameHintView() {
        return nameHintView;
    }

    public TextView getSubscribeView() {
        return subscribeView;
    }

    public String getSelectedValue() {
        if (selectedPosition != -1) {
            // Returns the text of the tapped item itself, not the mapped quantity.
            return items.get(selectedPosition).toString();
        }
        return "0"; // 没有选中项时返回 "0"
    }

    /**
     * Replaces the adapter and listener but keeps selectedPosition, so an index from an earlier
     * list carries over.
     */
    public SubscribeQuantityPopup setItems(Context context, List<String> items) {
        this.context = context;
        this.items = items;
        adapter = new SubscribeNumsAdapter(context, items);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 更新选中的位置
                adapter.setCheckedPosition(position);
                selectedPosition = position;
            }
        });
        return this;
    }

    public void initView() {
        // Runs inside the constructor, before setItems, which is why gridView already exists when
        // setItems uses it.
        View view = View.inflate(context, R.layout.item_subscribe_pop, null);
        closeButton = view.findViewById(R.id.iv_close);
        gridView = view.findViewById(R.id.gridView);
        amountView= view.findViewById(R.id.amount_view);
        amountView.setGoods_storage(10000);
        subscribeView = view.findViewById(R.id.tv_subscribe);
        nameHintView = view.findViewById(R.id.tv_subscribe_name_hint);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setCanceledOnTouchOutside(true);
        setContentView(view);
        // Looked up after setContentView, since only then does the view have the sheet container
        // as its parent.
        behavior = BottomSheetBehavior.from((View) view.getParent());
        int screenHeight = ScreenUtils.getScreenHeight(context);
        // peek height 设为屏幕高度
        behavior.setPeekHeight(screenHeight);
        // Dragging resets the state to expanded. With a full-screen peek, the sheet stays fully
        // open until the close button or an outside tap closes it.
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_DRAGGING:
                        // 拖动时直接展开
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        break;
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });
    }
}
