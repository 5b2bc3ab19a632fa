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

/**
 * Adapter over the shared comment list. Each row caches its child views in a CommentItemHolder
 * stored as the view tag.
 */
public final class CommentListAdapter extends BaseListAdapter
{
  final WeShopCommentListView listView;
  BaseActivity activity;
  private LayoutInflater inflater;
  ArrayList items;
  private int avatarSize;

  public CommentListAdapter(WeShopCommentListView paramWeShopCommentListView, BaseActivity paramBaseActivity, AdapterCallback paramAdapterCallback, ArrayList paramArrayList)
  {
    super(paramBaseActivity, paramAdapterCallback, paramArrayList);
    this.listView = paramWeShopCommentListView;
    this.activity = paramBaseActivity;
    this.inflater = LayoutInflater.from(paramBaseActivity);
    this.items = paramArrayList;
    // Avatar edge in pixels for 40 dp. It is used both for the image URL and for the display size.
    this.avatarSize = DisplayUtil.dipToPx(paramBaseActivity, 40.0F);
  }

  @Override
  public final int getCount()
  {
    return this.items.size();
  }

  @Override
  public final Object getItem(int paramInt)
  {
    return this.items.get(paramInt);
  }

  @Override
  public final long getItemId(int paramInt)
  {
    // The position is the id, so ids shift when items are removed.
    return paramInt;
  }

  @Override
  public final View getItemView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    CommentEntry localCommentEntry = (CommentEntry)this.items.get(paramInt);
    // A null entry or a null avatarUrl returns the passed view as it is, with no binding.
    if ((localCommentEntry == null) || (localCommentEntry.avatarUrl == null)) {
      return paramView;
    }
    CommentItemHolder localCommentItemHolder;
    // A recycled view is reused only if it carries a holder tag. Otherwise a row is inflated and
    // its holder cached.
    if ((paramView != null) && (paramView.getTag() != null))
    {
      localCommentItemHolder = (CommentItemHolder)paramView.getTag();
    }
    else
    {
      paramView = this.inflater.inflate(2130903183, null);
      localCommentItemHolder = new CommentItemHolder(this.listView);
      localCommentItemHolder.avatarImage = ((ImageView)paramView.findViewById(2131361890));
      localCommentItemHolder.nameText = ((TextView)paramView.findViewById(2131361826));
      localCommentItemHolder.levelImage = ((ImageView)paramView.findViewById(2131361976));
      localCommentItemHolder.timeText = ((TextView)paramView.findViewById(2131361891));
      localCommentItemHolder.contentText = ((TextView)paramView.findViewById(2131361825));
      localCommentItemHolder.replyButton = ((ImageView)paramView.findViewById(2131361999));
      localCommentItemHolder.deleteText = ((TextView)paramView.findViewById(2131362394));
      localCommentItemHolder.imageGrid = ((LayoutImageView)paramView.findViewById(2131361830));
      localCommentItemHolder.approvalCountText = ((TextView)paramView.findViewById(2131362396));
      localCommentItemHolder.approvalRow = ((LinearLayout)paramView.findViewById(2131362395));
      paramView.setTag(localCommentItemHolder);
    }
    // Type 222 shows approvalRow with a label and hides replyButton. Other types do the reverse.
    if (WeShopCommentListView.getListParams(this.listView).type == 222)
    {
      localCommentItemHolder.approvalRow.setVisibility(View.VISIBLE);
      localCommentItemHolder.replyButton.setVisibility(View.GONE);
      // For example, approvalCount 3 gives the label string followed by " 3".
      localCommentItemHolder.approvalCountText.setText(this.activity.getResources().getString(2131165653) + " " + localCommentEntry.approvalCount);
    }
    else
    {
      localCommentItemHolder.replyButton.setVisibility(View.VISIBLE);
      localCommentItemHolder.approvalRow.setVisibility(View.GONE);
    }
    // A null or empty images list hides the grid.
    if ((localCommentEntry.images == null) || (localCommentEntry.images.size() <= 0))
    {
      localCommentItemHolder.imageGrid.setVisibility(View.GONE);
    }
    else
    {
      localCommentItemHolder.imageGrid.setVisibility(View.VISIBLE);
      localCommentItemHolder.imageGrid.setImageResource(this.activity, localCommentEntry.images);
    }
    // avatarUrl is non-null here because of the early return. nickname, time and content must also
    // be non-null, since equals is called on them.
    if (!localCommentEntry.avatarUrl.equals(""))
    {
      localCommentItemHolder.avatarImage.setVisibility(View.VISIBLE);
      this.activity.imageLoader.loadImage(this.activity, OrderApi.buildImageUrl(this.activity, localCommentEntry.avatarUrl, this.avatarSize, this.avatarSize), localCommentItemHolder.avatarImage, this.activity.defaultDrawable, this.avatarSize, this.avatarSize, null, 0);
    }
    else
    {
      localCommentItemHolder.avatarImage.setVisibility(View.GONE);
    }
    if (!localCommentEntry.nickname.equals(""))
    {
      localCommentItemHolder.nameText.setVisibility(View.VISIBLE);
      localCommentItemHolder.nameText.setText(localCommentEntry.nickname);
    }
    else
    {
      localCommentItemHolder.nameText.setVisibility(View.GONE);
    }
    // vipLevel 0 hides the image, 1 uses one drawable and any other value uses the other.
    if (localCommentEntry.vipLevel != 0)
    {
      localCommentItemHolder.levelImage.setVisibility(View.VISIBLE);
      if (localCommentEntry.vipLevel == 1)
        localCommentItemHolder.levelImage.setImageResource(2130837738);
      else
        localCommentItemHolder.levelImage.setImageResource(2130837680);
    }
    else
    {
      localCommentItemHolder.levelImage.setVisibility(View.GONE);
    }
    if (!localCommentEntry.time.equals(""))
    {
      localCommentItemHolder.timeText.setVisibility(View.VISIBLE);
      localCommentItemHolder.timeText.setText(localCommentEntry.time);
    }
    else
    {
      localCommentItemHolder.timeText.setVisibility(View.GONE);
    }
    if (!localCommentEntry.content.equals(""))
    {
      localCommentItemHolder.contentText.setVisibility(View.VISIBLE);
      localCommentItemHolder.contentText.setText(localCommentEntry.content);
    }
    else
    {
      localCommentItemHolder.contentText.setVisibility(View.GONE);
    }
    if (localCommentEntry.deletable)
    {
      localCommentItemHolder.deleteText.setVisibility(View.VISIBLE);
      // Listeners are created on every bind so they capture this row's entry and position.
      localCommentItemHolder.deleteText.setOnClickListener(new CommentListDeleteClickListener(this, localCommentEntry, paramInt));
    }
    else
    {
      localCommentItemHolder.deleteText.setVisibility(View.GONE);
    }
    // Set on every bind, whatever the visibility set above.
    localCommentItemHolder.replyButton.setOnClickListener(new ReplyClickListener(this, localCommentEntry, paramInt));
    localCommentItemHolder.approvalRow.setOnClickListener(new ApprovalClickListener(this, localCommentEntry, localCommentItemHolder));
    localCommentItemHolder.avatarImage.setOnClickListener(new UserProfileClickListener(this, localCommentEntry));
    return paramView;
  }
}
