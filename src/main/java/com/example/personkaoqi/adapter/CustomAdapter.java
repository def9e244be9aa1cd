/*
 * Generic base adapter in which a subclass supplies convert to fill one row. getView obtains a
 * CustomHoldView from CustomHoldView.get using the layout id and position, passes it to convert
 * with getItem(position), then returns the holder's view. The data list is held by reference and
 * changed in place by addMore, deletePosition, Clear and resetData; only addMore, deletePosition
 * and a non-null resetData notify the list view.
 */
package com.example.personkaoqi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.personkaoqi.enity.UsptaDatumList;
import com.example.personkaoqi.utils.CustomHoldView;

import java.util.List;

public abstract class CustomAdapter<T> extends BaseAdapter {

    protected LayoutInflater mInflater;
    protected Context mContext;
    protected final int mItemLayoutId;
    List<T> mDatas;
    int imgCorners;
    public CustomAdapter(Context context, List<T> mDatas, int itemLayoutId) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mDatas = mDatas;
        this.mItemLayoutId = itemLayoutId;
    }
    public CustomAdapter(Context context, List<T> mDatas, int itemLayoutId, int mimgCorners) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mDatas = mDatas;
        this.mItemLayoutId = itemLayoutId;
        this.imgCorners = mimgCorners;
    }
    /**
     * Called on every bind, including for recycled views, so an implementation must set every view
     * state it changes.
     */
    public abstract void convert(CustomHoldView helper, T item, int position);

    @Override
    public int getCount() {
             // A null list gives 0 rows. With DatumList items, 5 items give 5/2+1 = 3 rows and 4
             // give 2. Only the first element's type is checked.
             int count = 0;
             if (mDatas != null) {
                 count = mDatas.size();
                 // DatumList items take two per row, so the row count is half the size rounded up
                 if (count > 0 && mDatas.get(0) instanceof UsptaDatumList.DatumList)
                     count = count % 2 == 0 ? count / 2 : count / 2 + 1;
             }
             return count;
     }

    @Override
    public T getItem(int position) {
        // Indexes mDatas directly by the row position passed in.
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CustomHoldView viewHolder = getViewHolder(position, convertView, parent,imgCorners);
        convert(viewHolder, getItem(position), position);

        return viewHolder.getConvertView();
    }

    private CustomHoldView getViewHolder(int position, View convertView, ViewGroup parent,int imgCorners) {
                // The holder comes from CustomHoldView.get with the context, the recycled view,
                // the parent, the row layout id and the position.
                return CustomHoldView.get(mContext, convertView, parent, mItemLayoutId, position);
        }

    public void addMore(List<T> t) {
         // A null list is ignored. Items are appended at the end.
         if (t != null) {
        	 mDatas.addAll(t);
            notifyDataSetChanged();
        }
    }
      public void deletePosition(int position){
             // Only -1 is skipped; any other out-of-range position makes List.remove throw
             // IndexOutOfBoundsException.
             if (position != -1) {
                 mDatas.remove(position);
                 notifyDataSetChanged();
             }
     }
    public List<T> GetData(){
        return mDatas;
    }

     public void Clear() {
         // Empties the list without notifying.
         if (mDatas != null && !mDatas.isEmpty()) {
        	 mDatas.clear();
        }
    }
    public List<T> getListContent(){
    	return mDatas;
    }
    public void resetData(List<T> list)
    {
    	// Clear runs first, so passing the adapter's own list (as from GetData) empties it and
    	// adds nothing. A null list clears without notifying.
    	Clear();
    	if (list != null) {
        	mDatas.addAll(0 ,list);
            notifyDataSetChanged();
        }
    }
}
