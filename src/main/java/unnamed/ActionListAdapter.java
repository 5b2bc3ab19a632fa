/*
 * Supplies rows for a menu list built from action items, each row showing an icon and a title,
 * with a tap handler chosen by the item's action type. Four fixed types get a set icon, a
 * localized title and a dedicated listener that calls back into the menu bar or the activity. Any
 * other item picks a built-in icon by matching its ids and title against localized strings, or
 * else loads its own image. Rows are recycled through a ViewHolder stored as the view's tag.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3171301.view.BaseMenuBar;

import java.util.ArrayList;

public final class ActionListAdapter extends BaseAdapter {
	/**
	 * Package-visible so the row click listeners can reach the menu bar through the adapter.
	 */
	final BaseMenuBar menuBar;
    /**
     * Also read by the row listeners, for example to start activities.
     */
    Activity activity;
    /**
     * Raw list whose entries are cast to ActionItem in getView; getCount and getItem expose it by
     * position.
     */
    private ArrayList items;
    private LayoutInflater inflater;
    String label;
    
    public ActionListAdapter(final BaseMenuBar menuBar, final Activity activity, final ArrayList items, final String label) {
        super();
        this.menuBar = menuBar;
        this.activity = activity;
        this.items = items;
        this.label = label;
        // The inflater is fetched once here and reused for every new row.
        this.inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    public final int getCount() {
        return this.items.size();
    }
    
    public final Object getItem(final int index) {
        return this.items.get(index);
    }
    
    /**
     * Positions double as ids, so an id follows the position rather than the item when the list
     * changes.
     */
    public final long getItemId(final int position) {
        return position;
    }
    
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        // A null entry skips all binding, and the given convertView is returned unchanged.
        final ActionItem actionItem = (ActionItem)this.items.get(position);
        if (actionItem != null) {
            final ViewHolder viewHolder;
            // A new row is inflated when there is nothing to recycle or the recycled view's tag is
            // not a ViewHolder, so a view from another layout is never bound through the wrong
            // holder.
            if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof ViewHolder)) {
                viewHolder = new ViewHolder(this);
                // Inflating with a null parent gives a detached row; its holder is stored as the
                // tag for later reuse.
                convertView = this.inflater.inflate(2130903111, null);
                viewHolder.icon = (ImageView)convertView.findViewById(2131362091);
                viewHolder.title = (TextView)convertView.findViewById(2131361826);
                convertView.setTag(viewHolder);
            }
            else {
                viewHolder = (ViewHolder)convertView.getTag();
            }
            // Types 100, 101, 102 and 105 are the fixed menu entries; every other type falls to
            // the default branch.
            switch (actionItem.actionType) {
                case 100: {
                    viewHolder.icon.setBackgroundResource(2130837617);
                    viewHolder.title.setText(menuBar.getResources().getString(2131165266));
                    convertView.setOnClickListener(new MainReturnClickListener(this));
                    break;
                }
                case 101: {
                    viewHolder.icon.setBackgroundResource(2130837619);
                    viewHolder.title.setText(menuBar.getResources().getString(2131165242));
                    convertView.setOnClickListener(new MenuBarBackClickListener(this));
                    break;
                }
                case 102: {
                    viewHolder.icon.setBackgroundResource(2130837622);
                    viewHolder.title.setText(menuBar.getResources().getString(2131165241));
                    convertView.setOnClickListener(new ActionMenuClickListener(this));
                    break;
                }
                case 105: {
                    viewHolder.icon.setBackgroundResource(2130837625);
                    viewHolder.title.setText(menuBar.getResources().getString(2131165342));
                    convertView.setOnClickListener(new MenuBarRefreshClickListener(this));
                    break;
                }
                default: {
                    // Zero means no built-in icon was picked.
                    int iconId = 0;
                    // pick a built-in icon from the action id and the title text
                    try {
                        final Context context = this.activity;
                        final int zid = actionItem.zid;
                        final int actionId = actionItem.actionId;
                        final String title = actionItem.title;
                        // The checks run in order and the first match wins. Ids 401 and 800 take
                        // their icons outright. The other picks also need the title to contain a
                        // given localized string, some only when the id is 500 and one only when
                        // zid is 5 and the id is 1.
                        if (actionId == 401) {
                            iconId = 2130837612;
                        }
                        else if (zid == 5 && actionId == 1 && title.indexOf(context.getString(2131165239)) != -1) {
                            iconId = 2130837601;
                        }
                        else if (actionId == 500 && title.indexOf(context.getString(2131165324)) != -1) {
                            iconId = 2130837630;
                        }
                        else if (actionId == 500 && title.indexOf(context.getString(2131165240)) != -1) {
                            iconId = 2130837615;
                        }
                        else if (actionId == 800) {
                            iconId = 2130837613;
                        }
                        else if (actionId == 500 && title.indexOf(context.getString(2131165325)) != -1) {
                            iconId = 2130837624;
                        }
                        else if (actionId == 500 && title.indexOf(context.getString(2131165227)) != -1) {
                            iconId = 2130837623;
                        }
                        else if (actionId == 500 && title.indexOf(context.getString(2131165230)) != -1) {
                            iconId = 2130837616;
                        }
                        else if (title.indexOf(context.getString(2131165231)) == -1
                                && title.indexOf(context.getString(2131165232)) == -1) {
                            if (title.indexOf(context.getString(2131165233)) != -1) {
                                iconId = 2130837620;
                            }
                            else if (title.indexOf(context.getString(2131165234)) != -1) {
                                iconId = 2130837632;
                            }
                            else if (title.indexOf(context.getString(2131165235)) != -1) {
                                iconId = 2130837631;
                            }
                            else if (actionId == 500) {
                                iconId = 2130837634;
                            }
                            else {
                                iconId = 0;
                            }
                        }
                        else {
                            iconId = 2130837610;
                        }
                    }
                    catch (Exception ex) {}
                    if (iconId != 0) {
                        viewHolder.icon.setBackgroundResource(iconId);
                    }
                    else if (!actionItem.imageUrl.equals("")) {
                        // The URL is rewritten in place on the item, swapping a 32x32 size token
                        // for 64x64 to fetch a larger image. Rebinding the same item is harmless
                        // because no 32x32 is left to replace.
                        actionItem.imageUrl = actionItem.imageUrl.replace("32x32", "64x64");
                        // The image loader belongs to the menu bar and loads into the row's icon,
                        // with 128 and 128 as the size arguments.
                        BaseMenuBar.getImageLoader(menuBar).loadImage(this.activity, actionItem.imageUrl, viewHolder.icon, null, 128, 128, null, 0);
                    }
                    viewHolder.title.setText(actionItem.title);
                    // A fresh listener is set on every bind, so a recycled row always acts on its
                    // current item.
                    convertView.setOnClickListener(new ActionItemClickListener(this, actionItem));
                    break;
                }
            }
        }
        return convertView;
    }
}
