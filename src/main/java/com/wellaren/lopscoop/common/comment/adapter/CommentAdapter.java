/*
 * An ArrayAdapter that shows comments in a list. Top-level comments get an avatar and no indent,
 * and replies are indented. Tapping the like icon sends a vote through VoteManager when the user
 * is logged in. On success it raises the displayed count, writes it to the bean and remembers the
 * comment in an in-memory set, so recycled rows keep the red icon. If the user is not logged in,
 * or the vote fails, the adapter reports through the CommentListCallback set by setLoginCallback.
 */
package com.wellaren.lopscoop.common.comment.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.common.comment.presenter.VoteManager;
import com.wellaren.lopscoop.common.comment.callback.CommentActionCallback;
import com.wellaren.lopscoop.common.comment.callback.CommentListCallback;
import com.wellaren.lopscoop.util.ImageLoader;
import com.wellaren.lopscoop.util.NavigationHelper;
import com.wellaren.lopscoop.util.TabLayoutHelper;
import com.wellaren.net.bean.CommentBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CommentAdapter extends ArrayAdapter {
    private final Context context;
    private final int layoutResId;
    private List<CommentBean> comments = new ArrayList<>();
    private CommentListCallback loginCallback;
    /**
     * Comments liked in this adapter's lifetime, compared with CommentBean's equals and hashCode.
     * The set is not persisted, so it is empty again for a new adapter.
     */
    private final Set<CommentBean> likedComments = new HashSet<>();

    /**
     * Overwritten on every getView call. It refers only to the row currently being bound.
     */
    private CommentBean currentComment;

    private VoteManager voteController;
    private String targetId;

    /**
     * The same list instance is passed to the superclass and stored in comments, so getCount and
     * getItem read that list.
     */
    public CommentAdapter(Context context, int layoutResId, List<CommentBean> comments, VoteManager controller) {
        super(context, layoutResId, comments);
        this.context = context;
        this.layoutResId = layoutResId;
        this.comments = comments;
        this.voteController = controller;
    }

    /**
     * This id is sent with every vote, so it should be set before any like icon can be tapped.
     */
    public void setTargetId(String id) {
        this.targetId = id;
    }

    @Override
    public Object getItem(int position) {
        return getComment(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        currentComment = getComment(position);

        ViewHolder holder;

        // Holder pattern: views are looked up once per inflated row. The like icon's drawable from
        // the layout is saved, so a recycled row can be restored to it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutResId, parent, false);

            holder = new ViewHolder();
            holder.avatar = (ImageView) convertView.findViewById(R.id.comment_iv_user_avatar);
            holder.username = (TextView) convertView.findViewById(R.id.comment_tv_username);
            holder.content = (TextView) convertView.findViewById(R.id.comment_tv_content);
            holder.time = (TextView) convertView.findViewById(R.id.comment_tv_time);
            holder.likeCount = (TextView) convertView.findViewById(R.id.comment_likenumb);
            holder.commentLayout = (LinearLayout) convertView.findViewById(R.id.comment_layout);
            holder.likeIcon = (ImageView) convertView.findViewById(R.id.iv_like);
            holder.defaultLikeIcon = holder.likeIcon.getDrawable();

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A parent id of "0" marks a top-level comment. Replies get 45 px of left padding
        // (setPadding takes pixels).
        if (currentComment.getParentId().equals("0")) {
            holder.commentLayout.setPadding(0,0, 0, 0);
        }else {
            holder.commentLayout.setPadding(45,0, 0, 0);
        }

        // INVISIBLE rather than GONE keeps the avatar's space, so text in every row stays aligned.
        if (currentComment.getUserAvatar() != null && currentComment.getParentId().equals("0")) {
            holder.avatar.setVisibility(View.VISIBLE);
            ImageLoader.loadCircleImage(context, currentComment.getUserAvatar(), holder.avatar);
        } else {
            holder.avatar.setVisibility(View.INVISIBLE);
        }

        holder.username.setText(currentComment.getUserName());
        // Replaces each literal "&nbsp" with a space, for example "a&nbspb" becomes "a b".
        String content = currentComment.getContent().replaceAll("&nbsp", " ");
        holder.content.setText(content);
        holder.time.setText(currentComment.getCommentDate());

        // A like count held as the text "null" is rewritten to "0" in the bean. This way the
        // displayed count can later be parsed as an int when a vote succeeds.
        if(currentComment.getLike().equals("null")){
            String like="0";
            currentComment.setLike(like);
        }
        holder.likeCount.setText(currentComment.getLike());
        // Both branches set the icon explicitly, because a recycled row may still show the red
        // icon from another comment.
        if (likedComments.contains(currentComment)) {
            holder.likeIcon.setImageResource(R.mipmap.icon_zan_red);
        } else {
            holder.likeIcon.setImageDrawable(holder.defaultLikeIcon);
        }

        // A final copy of the holder, captured by the vote callback below.
        ViewHolder finalHolder = holder;
        holder.likeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (NavigationHelper.isLoggedIn()) {

                    // Uses the position captured for this row and sends the vote with the current
                    // token and targetId. The result callback is installed after the call and
                    // replaces any earlier one on the shared VoteManager.
                    voteController.vote(TabLayoutHelper.getToken(), targetId, comments.get(position).getCommentid());

                    voteController.setActionCallback(new CommentActionCallback() {
                        @Override
                        public void onReplyClick(String message) {

                            // Parses the currently displayed count and adds one: "4" becomes 5.
                            // The new value goes to the view and the bean, and the comment is
                            // added to likedComments.
                            int likeCount=Integer.parseInt(finalHolder.likeCount.getText().toString())+1;
                            finalHolder.likeCount.setText(""+likeCount);
                            comments.get(position).setLike(""+likeCount);
                            likedComments.add(comments.get(position));
                            finalHolder.likeIcon.setImageResource(R.mipmap.icon_zan_red);

                        }

                        @Override
                        public void onDeleteClick(String message) {
                            // A failed vote shows the vote_failed string. The count and icon stay
                            // unchanged.
                            loginCallback.showMessage(context.getString(R.string.vote_failed));
                        }
                    });

                } else {
                    // Not logged in: no vote is sent, and the callback's showError is used.
                    loginCallback.showError();
                }
            }
        });

        return convertView;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    /**
     * Reads straight from the backing list. An out-of-range position throws
     * IndexOutOfBoundsException.
     */
    public CommentBean getComment(int position) {
        return comments.get(position);
    }

    public void setLoginCallback(CommentListCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    /**
     * Row views cached for reuse, plus the layout's original like drawable, which is used to reset
     * recycled rows.
     */
    class ViewHolder {
        ImageView avatar;
        TextView username;
        TextView content;
        TextView time;
        TextView likeCount;
        LinearLayout commentLayout;
        ImageView likeIcon;
        Drawable defaultLikeIcon;
    }
}
