/*
 * Keeps the checked values of a multi-choice field as one string in which each value is followed
 * by a comma. That string is held in a TextPair in the view's shared selection list, with the
 * field name as the pair's first part. Each check box carries its CataOption as its tag.
 */
package unnamed;

import android.widget.CompoundButton;

import cn.zhui.client3171301.view.ActionView;

public final class SelectionCheckedListener implements CompoundButton.OnCheckedChangeListener {
     /**
	 * 视图布局对象
	 */
	private ActionView actionView;
	/**
	 * 字段对象
	 */
	private SourceItem item;

	public SelectionCheckedListener(ActionView actionView ,SourceItem item) {
		this.actionView = actionView;
         this.item = item;
	}

	/**
	 * 重写点击事件
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        CataOption selection = (CataOption)buttonView.getTag();
        if(isChecked){
            // Checking appends the value only when it is not already listed. For example, "a,b,"
            // plus c gives "a,b,c,", and checking b again changes nothing.
            if(ActionView.hasSelection(actionView, this.item.name)){
                for(int i=0;i<ActionView.getSelections(actionView).size();i++){
                    if(ActionView.getSelections(actionView).get(i).first.equals(this.item.name) && ("," + ActionView.getSelections(actionView).get(i).second).indexOf("," + selection.value + ",") < 0){
                        TextPair pair = ActionView.getSelections(actionView).get(i);
                        pair.second = pair.second + selection.value + ",";
                    }
                }
            }else{
                // A field without a pair yet starts one, e.g. "a,".
                ActionView.getSelections(actionView).add(new TextPair(actionView,this.item.name,selection.value + ","));
            }
        }else{
            for(int i=0;i<ActionView.getSelections(actionView).size();i++){
                if(ActionView.getSelections(actionView).get(i).first.equals(this.item.name) && ActionView.getSelections(actionView).get(i).second.indexOf(selection.value) >= 0){
                    TextPair pair = ActionView.getSelections(actionView).get(i);
                    // Unchecking first puts a comma in front, then removes the value's whole entry
                    // between commas. For example, "a,b,c," minus b gives ",a,c," and then "a,c,".
                    pair.second = ("," + pair.second).replace("," + selection.value + ",", ",").substring(1);
                }
            }
        }
    }
 }
