/*
 * Bottom sheet for picking a subscription price from a grid, with an amount view and a subscribe
 * view that callers get through getters and wire up themselves. The constructor builds the view
 * through initView, and setItems must then supply the price list before anything can be selected
 * or read. A grid tap records the position, which getSelectedPrice, getSelectedPriceId and
 * getQuantity turn into results. The sheet opens at full screen height and snaps back to expanded
 * whenever it is dragged.
 */
package com.example.zhongyu.popup;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhongyu.adapter2.SubscribePriceAdapter;
import com.example.zhongyu.model.SubscribePriceInfo;
import com.example.zhongyu.views.AmountView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zenvirix.customview.HHAtMostGridView;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;

import java.util.List;

import net.chem365.news.R;

public class SubscribePricePopup extends BottomSheetDialog {
    private BottomSheetBehavior<View> behavior;
    Context context;
    private TextView subscribeView;
    private TextView nameHintView;
    private ImageView closeButton;
    /**
     * -1 means nothing is chosen; otherwise it is an index into priceList.
     */
    private int selectedPosition = -1; // 记录选中的位置
    private SubscribePriceAdapter adapter;
    private AmountView amountView;
    List<SubscribePriceInfo> priceList;
    private HHAtMostGridView gridView;

    public SubscribePricePopup(Context context, int style) {
        super(context, style);
        this.context = context;
        initView();
    }

    public AmountView getAmountView() {
        return amountView;
    }
    public int getQuantity(){
        // Maps the first three positions to 1, 2 and 3. No selection, or any later position, gives
        // -1; for example, position 3 returns -1.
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

    /**
     * Reads the price straight from the list entry at the chosen index.
     */
    public String getSelectedPrice() {
        if (selectedPosition != -1) {
            return priceList.get(selectedPosition).getSubscribePrice();
        }
        return "0"; // 没有选中项时返回 "0"
    }
    /**
     * Unlike getSelectedPrice there is no guard here: with no selection, index -1 throws
     * IndexOutOfBoundsException.
     */
    public String getSelectedPriceId(){
        return priceList.get(selectedPosition).getPriceID();
    }

    /**
     * Rebuilds the adapter and click listener for the new list. selectedPosition is not cleared,
     * so an index chosen from an earlier list carries over.
     */
    public SubscribePricePopup setItems(Context context, List<SubscribePriceInfo> priceList) {
        this.context = context;
        this.priceList = priceList;
        adapter = new SubscribePriceAdapter(context, priceList);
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
        // Runs from the constructor, so context here is the one passed to super, and gridView
        // exists before setItems is called.
        View view = View.inflate(context, R.layout.item_subscribe_pop, null);
        closeButton = view.findViewById(R.id.iv_close);
        gridView = view.findViewById(R.id.gridView);
        amountView= view.findViewById(R.id.amount_view);
        // setGoods_storage is given 10000 for every instance.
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
        // The sheet's container becomes the view's parent only after setContentView, so this
        // lookup must follow it.
        behavior = BottomSheetBehavior.from((View) view.getParent());
        int screenHeight = ScreenUtils.getScreenHeight(context);
        // peek height 设为屏幕高度
        behavior.setPeekHeight(screenHeight);
        // With the peek at full height and drags forced back to expanded, the sheet cannot be
        // pulled partly down; the close button and outside taps dismiss it.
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
