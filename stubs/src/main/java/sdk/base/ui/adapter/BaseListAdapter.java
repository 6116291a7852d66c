// Stand-in for the maker's page framework: base adapter over a list of rows.
package sdk.base.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    private final Context context;
    private final List<T> list;

    public BaseListAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<T> getList() {
        return list;
    }

    protected Context getContext() {
        return context;
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V getViewByID(View parent, int id) {
        return parent.findViewById(id);
    }
}
