// Stand-in for reginald's EditSpinner, which no registry here serves: an EditText with a drop-down
// list. Tapping the field shows the list; picking an item puts its text in the field, then calls
// the item click listener.
package com.reginald.editspinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;

public class EditSpinner extends EditText {
    /** The drop-down list. */
    public final ListPopupWindow b_4;
    private ListAdapter adapter;
    private AdapterView.OnItemClickListener itemClickListener;

    public EditSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        b_4 = new ListPopupWindow(context);
        b_4.setAnchorView(this);
        b_4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setText(adapter.getItem(position).toString());
                b_4.dismiss();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(parent, view, position, id);
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                e();
            }
        });
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        b_4.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /** Shows the drop-down list. */
    public void e() {
        b_4.show();
    }
}
