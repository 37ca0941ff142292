// Stand-in for the support library's RecyclerView: a ListView that shows the rows of a
// RecyclerView.Adapter, creating a ViewHolder for each new row view and binding it by position.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

public class RecyclerView extends ListView {

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored, unlike RecyclerView, which stores the flag.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /**
     * Ignored, unlike RecyclerView, which lays its rows out through the given manager.
     */
    public void setLayoutManager(LayoutManager layoutManager) {
    }

    public void setAdapter(final Adapter adapter) {
        setAdapter(adapter.shown = new BaseAdapter() {
            public int getCount() {
                return adapter.getItemCount();
            }

            public Object getItem(int position) {
                return null;
            }

            public long getItemId(int position) {
                return position;
            }

            @SuppressWarnings("unchecked")
            public View getView(int position, View convertView, ViewGroup parent) {
                // The view type is always 0, unlike RecyclerView, which asks the adapter's
                // getItemViewType.
                ViewHolder holder = convertView == null
                        ? adapter.onCreateViewHolder(parent, 0) : (ViewHolder) convertView.getTag();
                holder.itemView.setTag(holder);
                adapter.onBindViewHolder(holder, position);
                return holder.itemView;
            }
        });
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private BaseAdapter shown;

        public final void notifyDataSetChanged() {
            if (shown != null) {
                shown.notifyDataSetChanged();
            }
        }

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }
}
