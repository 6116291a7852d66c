// Stand-in for the maker's share panel: a full-screen translucent PopupWindow with a 4-column grid and a cancel row.
package lib.base.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.third.HHSoftShareItemInfo;

import java.util.List;

import net.chem365.news.R;

public class ShareWindow extends PopupWindow {
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener listener;

    public ShareWindow(Context context, List<HHSoftShareItemInfo> items) {
        super(View.inflate(context, R.layout.hhsoft_window_share, null), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        setBackgroundDrawable(new ColorDrawable(0));
        View root = getContentView();
        root.setOnClickListener(v -> dismiss());
        root.findViewById(R.id.hhsoft_tv_share_cancel).setOnClickListener(v -> dismiss());
        GridView gridView = root.findViewById(R.id.hhsoft_gv_share);
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView itemView = (TextView) View.inflate(context, R.layout.hhsoft_item_share, null);
                itemView.setText(items.get(position).getNameRes());
                itemView.setCompoundDrawablesWithIntrinsicBounds(0, items.get(position).getIconRes(), 0, 0);
                return itemView;
            }
        });
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onItemClick(position);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
