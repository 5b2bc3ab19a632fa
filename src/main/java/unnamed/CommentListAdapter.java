/*
 * Binds comment entries to list rows for a WeShopCommentListView and keeps a CommentItemHolder in
 * each row's tag, so recycled rows skip the view lookups. Each bind sets every subview's
 * visibility from the entry and the list's type, then attaches new reply, delete, approval and
 * profile listeners. The items list is the one passed in. CommentListUpdater passes the view's
 * comment list, and both it and the removal listener change that list and then notify this
 * adapter.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.component.LayoutImageView;
import cn.zhui.client3171301.view.WeShopCommentListView;

import java.util.ArrayList;

public final class CommentListAdapter extends BaseListAdapter
{
  final WeShopCommentListView listView;
  BaseActivity activity;
  private LayoutInflater inflater;
  ArrayList items;
  /**
   * Avatar edge in pixels, converted once from 40 dp for this device. It is used for both the
   * image URL size and the loader's size.
   */
  private int avatarSize;

  public CommentListAdapter(WeShopCommentListView listView, BaseActivity activity, AdapterCallback callback, ArrayList items)
  {
    super(activity, callback, items);
    this.listView = listView;
    this.activity = activity;
    this.inflater = LayoutInflater.from(activity);
    this.items = items;
    this.avatarSize = DisplayUtil.dipToPx(activity, 40.0F);
  }

  @Override
  public final int getCount()
  {
    return this.items.size();
  }

  @Override
  public final Object getItem(int position)
  {
    return this.items.get(position);
  }

  @Override
  public final long getItemId(int position)
  {
    // The position doubles as the id, so an entry's id shifts when rows above it are removed.
    return position;
  }

  @Override
  public final View getItemView(int position, View convertView, ViewGroup parent)
  {
    CommentEntry entry = (CommentEntry)this.items.get(position);
    // A null entry or one with no avatar URL is not bound, and the incoming convertView is
    // returned as it is.
    if ((entry == null) || (entry.avatarUrl == null)) {
      return convertView;
    }
    CommentItemHolder holder;
    // A recycled row is reused only if it carries a holder tag; otherwise a new row is inflated
    // and its subviews are looked up once.
    if ((convertView != null) && (convertView.getTag() != null))
    {
      holder = (CommentItemHolder)convertView.getTag();
    }
    else
    {
      convertView = this.inflater.inflate(2130903183, null);
      holder = new CommentItemHolder(this.listView);
      holder.avatarImage = ((ImageView)convertView.findViewById(2131361890));
      holder.nameText = ((TextView)convertView.findViewById(2131361826));
      holder.levelImage = ((ImageView)convertView.findViewById(2131361976));
      holder.timeText = ((TextView)convertView.findViewById(2131361891));
      holder.contentText = ((TextView)convertView.findViewById(2131361825));
      holder.replyButton = ((ImageView)convertView.findViewById(2131361999));
      holder.deleteText = ((TextView)convertView.findViewById(2131362394));
      holder.imageGrid = ((LayoutImageView)convertView.findViewById(2131361830));
      holder.approvalCountText = ((TextView)convertView.findViewById(2131362396));
      holder.approvalRow = ((LinearLayout)convertView.findViewById(2131362395));
      convertView.setTag(holder);
    }
    // Type 222 shows approvalRow with a label and hides replyButton. Other types do the reverse.
    if (WeShopCommentListView.getListParams(this.listView).type == 222)
    {
      holder.approvalRow.setVisibility(View.VISIBLE);
      holder.replyButton.setVisibility(View.GONE);
      // For example, approvalCount 3 gives the label string followed by " 3".
      holder.approvalCountText.setText(this.activity.getResources().getString(2131165653) + " " + entry.approvalCount);
    }
    else
    {
      holder.replyButton.setVisibility(View.VISIBLE);
      holder.approvalRow.setVisibility(View.GONE);
    }
    // Every check below sets visibility in both branches, because a recycled row keeps whatever
    // state the previous entry left on it.
    if ((entry.images == null) || (entry.images.size() <= 0))
    {
      holder.imageGrid.setVisibility(View.GONE);
    }
    else
    {
      holder.imageGrid.setVisibility(View.VISIBLE);
      holder.imageGrid.setImageResource(this.activity, entry.images);
    }
    if (!entry.avatarUrl.equals(""))
    {
      holder.avatarImage.setVisibility(View.VISIBLE);
      // The avatar URL goes through buildImageUrl at the pixel size for both width and height, and
      // the loader also gets that size and the activity's default drawable.
      this.activity.imageLoader.loadImage(this.activity, OrderApi.buildImageUrl(this.activity, entry.avatarUrl, this.avatarSize, this.avatarSize), holder.avatarImage, this.activity.defaultDrawable, this.avatarSize, this.avatarSize, null, 0);
    }
    else
    {
      holder.avatarImage.setVisibility(View.GONE);
    }
    // nickname, time and content must be non-null, since equals is called on them directly; an
    // empty string hides the view.
    if (!entry.nickname.equals(""))
    {
      holder.nameText.setVisibility(View.VISIBLE);
      holder.nameText.setText(entry.nickname);
    }
    else
    {
      holder.nameText.setVisibility(View.GONE);
    }
    // vipLevel 0 hides the badge, 1 picks one drawable, and any other non-zero value picks the
    // other.
    if (entry.vipLevel != 0)
    {
      holder.levelImage.setVisibility(View.VISIBLE);
      if (entry.vipLevel == 1)
        holder.levelImage.setImageResource(2130837738);
      else
        holder.levelImage.setImageResource(2130837680);
    }
    else
    {
      holder.levelImage.setVisibility(View.GONE);
    }
    if (!entry.time.equals(""))
    {
      holder.timeText.setVisibility(View.VISIBLE);
      holder.timeText.setText(entry.time);
    }
    else
    {
      holder.timeText.setVisibility(View.GONE);
    }
    if (!entry.content.equals(""))
    {
      holder.contentText.setVisibility(View.VISIBLE);
      holder.contentText.setText(entry.content);
    }
    else
    {
      holder.contentText.setVisibility(View.GONE);
    }
    if (entry.deletable)
    {
      holder.deleteText.setVisibility(View.VISIBLE);
      // New listeners are made on each bind, so they hold this row's entry and position rather
      // than those of the row the view was recycled from.
      holder.deleteText.setOnClickListener(new CommentListDeleteClickListener(this, entry, position));
    }
    else
    {
      holder.deleteText.setVisibility(View.GONE);
    }
    // The reply and approval listeners are set on every bind, even when the list's type hides
    // their view.
    holder.replyButton.setOnClickListener(new ReplyClickListener(this, entry, position));
    holder.approvalRow.setOnClickListener(new ApprovalClickListener(this, entry, holder));
    holder.avatarImage.setOnClickListener(new UserProfileClickListener(this, entry));
    return convertView;
  }
}
