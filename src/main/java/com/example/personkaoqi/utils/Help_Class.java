/*
 * Loads pages of square posts on a background thread and binds them into an XListView through
 * CustomAdapter, with nested adapters for each post's comments and picture grid. Row click
 * handlers like, comment, reply to and delete posts and comments. They share state through static
 * fields: the list, adapter, input panel and the pending reply target. SquareAsync must finish a
 * first page-1 load before the delete tasks run, because those tasks edit resultSquareEntiy and
 * refresh square. A comment or reply click must set squarereview and itemPosition before the send
 * button reads them.
 */
package com.example.personkaoqi.utils;

import android.R.integer;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.ImageShowActivity;
import com.example.personkaoqi.Person_Login;
import com.example.personkaoqi.Person_Persinal_Message;
import com.example.personkaoqi.Square_Unread;
import com.example.personkaoqi.adapter.CustomAdapter;
import com.example.personkaoqi.enity.SquareEntiy;
import com.example.personkaoqi.enity.SquareReview;
import com.example.personkaoqi.ui.CommentListView;
import com.example.personkaoqi.ui.CustomGV;
import com.example.personkaoqi.ui.XListView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Help_Class {
	/**
	 * Last page fetched by doInBackground; it is assigned on the background thread and also
	 * returned as the task result.
	 */
	static List<SquareEntiy> squlist;
	/**
	 * The feed list, stored statically so deleteTopicInfoAsync can start a new SquareAsync on the
	 * same view after a deletion.
	 */
	static XListView xlist;

	/**
	 * Row index of the post being commented on or replied to. A click sets it, and the send
	 * handler passes it to submit.addComment.
	 */
	static int itemPosition;
	static EditText square_mes;
	static Button square_send;
	static LinearLayout square_sendMes;
	/**
	 * Pending comment target, built by a comment or reply click just before the input panel is
	 * shown. The send handler reads its review_id, relation_person and relation_name.
	 */
	static SquareReview squarereview;
	/**
	 * This field, comadapter and listview are overwritten every time a row with comments is bound,
	 * so they only describe the most recently bound row.
	 */
	static List<SquareReview> review_list;
	static CustomAdapter<SquareReview> comadapter;
	static CommentListView listview;
	static boolean msg = false;
	static ProgressBar pro;
	/**
	 * Rows backing the main adapter, set on the first page-1 load. The delete tasks remove or
	 * replace entries here by position and then notify square.
	 */
	static List<SquareEntiy> resultSquareEntiy;
	/**
	 * Main feed adapter. A first page-1 load rebuilds it, a page-1 refresh resets its data, and
	 * later pages are appended to it.
	 */
	static CustomAdapter<SquareEntiy> square;
	static CustomAdapter<SquareReview> comadapter1;
	/**
	 * Placeholder shown when page 1 comes back empty or null, and hidden again as soon as any page
	 * returns rows.
	 */
	static LinearLayout mSquare_nolist;

	//判断网络是否连接
	public static boolean isNetworkConnected(Context context) { // 检测网络是否连接的方法
		// getActiveNetworkInfo returns null when there is no default network, so the null check
		// comes before isConnected.
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();// 返回网络连接状态
	}
	//异步广场用于获取广场内容
	public static class SquareAsync extends
			AsyncTask<String, Integer, List<SquareEntiy>> {
		/**
		 * Page 1 either builds or resets the adapter depending on isfirst. Any other page number
		 * appends to the existing adapter.
		 */
		int pageIndex;
		boolean isfirst;
		/**
		 * "1" selects the English labels for the delete dialog; any other value, including null,
		 * selects the Chinese ones.
		 */
		String language;
		final Activity mactivity;
		ALLUtil util;
		String user_name;
		String user_id;
		/**
		 * One confirm dialog per task, shared by the post-delete and comment-delete listeners.
		 * Each listener rebinds the OK and Cancel handlers before use.
		 */
		AlertDialog myDialog;
		View view;
		/**
		 * These fields are reassigned on every delete click. The constructor's locals of the same
		 * name shadow them and only set the label text.
		 */
		TextView partner_dialog_no;
		TextView partner_dialog_ok;
		SumbmitService submit;

		/**
		 * Copies the passed views into Help_Class static fields so that later tasks and click
		 * handlers can reach them. The user name and id are read once here, so a login after
		 * construction is not reflected until a new task is created.
		 */
		public SquareAsync(Activity activity, XListView mxlist,
				ProgressBar mpro, LinearLayout msquare_sendMes,
				EditText msquare_mes, Button msquare_send, int mpageIndex,
				boolean misfirst, String mlanguage,LinearLayout square_nolist) {
			Help_Class.mSquare_nolist=square_nolist;
			this.mactivity = activity;
			
			Help_Class.pro = mpro;
			Help_Class.xlist = mxlist;
			pageIndex = mpageIndex;
			isfirst = misfirst;
			language = mlanguage;
			user_name = SPFUtil.getReal_name(mactivity);
			user_id = SPFUtil.getUser_id(mactivity);
			util = new ALLUtil(mactivity);
			Help_Class.square_sendMes = msquare_sendMes;
			Help_Class.square_mes = msquare_mes;
			Help_Class.square_send = msquare_send;
			submit = new SumbmitService(mactivity);
			// 自定义提醒Dialog
			view = View.inflate(mactivity, R.layout.phone_dialog_new, null);
			TextView tv_remind = (TextView) view.findViewById(R.id.tv_remind);
			TextView partner_dialog_content = (TextView) view
					.findViewById(R.id.partner_dialog_content);
			TextView partner_dialog_no = (TextView) view
					.findViewById(R.id.partner_dialog_no);
			TextView partner_dialog_ok = (TextView) view
					.findViewById(R.id.partner_dialog_ok);
			if ("1".equals(language)) {
				tv_remind.setText("Remind");
				partner_dialog_content.setText("Are you sure to delete?");
				partner_dialog_no.setText("Cancel");
				partner_dialog_ok.setText("Confirm");
			} else {
				tv_remind.setText("提醒");
				partner_dialog_content.setText("确定删除吗？");
				partner_dialog_no.setText("取消");
				partner_dialog_ok.setText("确定");
			}
			// The dialog is created with no content. Each delete click calls show() and then
			// setContentView(view), replacing the default alert layout that show() installs.
			myDialog = new AlertDialog.Builder(mactivity).create();

		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected List<SquareEntiy> doInBackground(String... arg0) {
			// The network check runs on the background thread. Offline returns null, which
			// onPostExecute handles the same way as an empty page.
			if (isNetworkConnected(mactivity)) {
				squlist = HttpUrlConnect.GetSquare(mactivity, pageIndex,
						language, user_id);
				return squlist;
			} else {
				return null;
			}
		}

		@Override
		protected void onPostExecute(List<SquareEntiy> result) {
			super.onPostExecute(result);
			// A non-empty page hides the placeholder and ends the pull-to-refresh state before the
			// page-specific handling below.
			if (result != null && result.size() > 0) {
				mSquare_nolist.setVisibility(View.GONE);
				xlist.stopRefresh();
				switch (pageIndex) {
				case 1:
					// First load: the old adapter is cleared and dropped, and a new one is built
					// over result so that resultSquareEntiy and the adapter start from the same
					// rows.
					if (isfirst) {
						if (square != null) {
							square.Clear();
							square = null;
						}
						
						resultSquareEntiy = result;
						square = new CustomAdapter<SquareEntiy>(
								mactivity,
								resultSquareEntiy,
								R.layout.square_list_item, 100) {

							@Override
							public void convert(final CustomHoldView helper,
									final SquareEntiy item, final int position) {

								// 未读消息
								if (position == 0
										&& item.unread_review_num > 0) {
									final TextView unreadtv = (TextView) helper
											.getView(R.id.square_item_unread);
									unreadtv.setVisibility(View.VISIBLE);
									unreadtv.setText(item.unread_review_num
											+ "条新的消息");
									unreadtv.setOnClickListener(new OnClickListener() {
												
												@Override
												public void onClick(View v) {
													// Logged-out users go to Person_Login with
													// SIGN=XIAOXI. Otherwise the banner is hidden and
													// Square_Unread opens with the count, and the count
													// is then zeroed so that rebinding row 0 leaves the
													// banner hidden.
													if (!SPFUtil
															.getLoginState(mactivity)) {
														Intent i = new Intent(
																mactivity,
																Person_Login.class);
														i.putExtra("SIGN",
																"XIAOXI");
														mactivity
																.startActivity(i);

													} else {
														unreadtv.setVisibility(View.GONE);
														Intent i = new Intent(mactivity, Square_Unread.class);
														i.putExtra("unreadcount",item.unread_review_num);
														mactivity.startActivity(i);
														item.unread_review_num=0;
													}
												}
											});

								} else {
									// Every branch sets visibility explicitly, so a row's
									// appearance never depends on what an earlier bind left in the
									// same views.
									helper.getView(R.id.square_item_unread)
											.setVisibility(View.GONE);
								}

								// 点赞
								final TextView praiselist = (TextView) helper
										.getView(R.id.square_item_commentpraisename);
								// Names are joined with "、" after the text is cleared. For
								// example, ["A","B","C"] becomes "A" → "A、B" → "A、B、C".
								if (!item.praise_list.isEmpty()) {
									praiselist.setText("");
									helper.getView(
											R.id.square_item_commentrelative)
											.setVisibility(View.VISIBLE);
									helper.getView(
											R.id.square_item_commentlisthead)
											.setVisibility(View.VISIBLE);
									helper.getView(
											R.id.square_item_commentpraise)
											.setVisibility(View.VISIBLE);
									praiselist.setVisibility(View.VISIBLE);
									for (int i = 0; i < item.praise_list.size(); i++) {
										if (praiselist.getText().toString()
												.isEmpty()) {
											praiselist.setText(item.praise_list
													.get(i));
										} else {
											praiselist.setText(praiselist
													.getText()
													+ "、"
													+ item.praise_list.get(i));
										}
									}
								} else {
									// With no likes, every like view and the header container are
									// hidden. The comment branch below may show the header again.
									helper.getView(R.id.square_item_commentpraise).setVisibility(View.GONE);
									praiselist.setVisibility(View.GONE);
									helper.getView(R.id.square_commentpraise_line).setVisibility(View.GONE);
									helper.getView(R.id.square_item_commentrelative).setVisibility(View.GONE);
									helper.getView(R.id.square_item_commentlisthead).setVisibility(View.GONE);
								}

								// 评论
								if (!item.review_list.isEmpty()) {
									if(!item.praise_list.isEmpty()){
										helper.getView(
												R.id.square_commentpraise_line)
												.setVisibility(View.VISIBLE);
									}else{
									helper.getView(
											R.id.square_item_commentrelative)
											.setVisibility(View.VISIBLE);
									helper.getView(
											R.id.square_item_commentlisthead)
											.setVisibility(View.VISIBLE);
									}
									helper.getView(
											R.id.square_item_commentlist)
											.setVisibility(View.VISIBLE);
									listview = (CommentListView) helper
											.getView(R.id.square_item_commentlist);
									review_list = item.review_list;
									// A nested adapter is built for this row's comments. mContext
									// is the outer CustomAdapter's context, and position is
									// captured so that reply and delete actions know the owning
									// post's row.
									comadapter = new CustomAdapter<SquareReview>(
											mContext,
											review_list,
											R.layout.commenttextview, 0) {

										@Override
										public void convert(
												CustomHoldView helper,
												final SquareReview review,
												final int reviewPosition) {

											helper.setText(
													R.id.comment_review_text,
													"回复");

											// 判断点击的是评论某人，还是评论回复的内容
											if (!TextUtils.isEmpty(review.relation_name
													.toString())) {
												helper.getView(
														R.id.comment_review_text)
														.setVisibility(
																View.VISIBLE);
												helper.getView(
														R.id.comment_review_name)
														.setVisibility(
																View.VISIBLE);
												helper.setText(
														R.id.comment_review_name,
														review.relation_name
																+ ":");
												helper.setText(
														R.id.comment_self_name,
														review.review_name);
												helper.setText(
														R.id.comment_review_content,
														review.review_content);
											} else {
												helper.getView(
														R.id.comment_review_text)
														.setVisibility(
																View.GONE);
												helper.getView(
														R.id.comment_review_name)
														.setVisibility(
																View.GONE);
												helper.setText(
														R.id.comment_self_name,
														review.review_name
																+ ":");
												helper.setText(
														R.id.comment_review_content,
														review.review_content);
											}

											// 删除评论的内容
											helper.getView(
													R.id.comment_review_content)
													.setOnClickListener(
															new OnClickListener() {

																@Override
																public void onClick(
																		View v) {
																	Log.i("position1", reviewPosition+"");
																	if ("1".equals(review.is_current_user)) {
																		myDialog.show();
																		myDialog.setContentView(view);
																		partner_dialog_no = (TextView) view
																		.findViewById(R.id.partner_dialog_no);
																		partner_dialog_ok = (TextView) view
																		.findViewById(R.id.partner_dialog_ok);
																		partner_dialog_ok
																				.setOnClickListener(new OnClickListener() {

																					@Override
																					public void onClick(
																							View v) {
																						myDialog.dismiss();
																						// Comment deletion uses deleteTopicInfoDetail with
																						// delete_type "1" and the review id. The returned
																						// post replaces the row at the post's position.
																						new deleteTopicInfoDetail(
																								mactivity,
																								language,
																								user_id,
																								item.topic_id,
																								"1",
																								review.review_id,
																								position)
																								.execute();
																					}

																				});
																		partner_dialog_no
																				.setOnClickListener(new OnClickListener() {

																					@Override
																					public void onClick(
																							View v) {
																						myDialog.dismiss();
																					}

																				});
																	}
																}
															});
											// Tapping the reply-target name starts a reply to
											// relation_person. The checks run in order: network,
											// then login, then a completed real name, and only
											// then is the input panel opened.
											helper.getView(
													R.id.comment_review_name)
													.setOnClickListener(
															new OnClickListener() {

																@Override
																public void onClick(
																		View v) {
																	itemPosition = position;
																	if (isNetworkConnected(mactivity)) {
																		if (!SPFUtil
																				.getLoginState(mactivity)) {
																			Intent i = new Intent(
																					mactivity,
																					Person_Login.class);
																			i.putExtra(
																					"SIGN",
																					"XIAOXI");
																			mactivity
																					.startActivity(i);
																		} else {
																			// Both an empty string and the literal text "null"
																			// count as a missing real name. Either one sends the
																			// user to Person_Persinal_Message instead of opening
																			// the input.
																			if ("".equals(SPFUtil
																					.getReal_name(mactivity))
																					|| "null".equals(SPFUtil
																							.getReal_name(mactivity))) {
																				Toast.makeText(
																						mactivity,
																						"请先完善个人信息！",
																						Toast.LENGTH_LONG)
																						.show();
																				mactivity
																						.startActivity(new Intent(
																								mactivity,
																								Person_Persinal_Message.class));
																			} else {
																				// squarereview briefly points at the tapped review
																				// so its fields can be read. It is then replaced by
																				// a fresh SquareReview for this post, which the send
																				// button uses.
																				squarereview = null;
																				squarereview = review;
																				square_mes
																						.setHint("回复:"
																								+ squarereview.relation_name);
																				squarereview = new SquareReview(
																						item.topic_id,
																						squarereview.relation_person,
																						squarereview.relation_name,
																						"1");
																				square_sendMes
																						.setVisibility(View.VISIBLE);
																				square_mes
																						.requestFocus();
																				ALLUtil.ShowKeyboard(mactivity);
																			}
																		}
																	} else {
																		Toast.makeText(
																				mactivity,
																				"网络连接失败!",
																				Toast.LENGTH_LONG)
																				.show();
																	}
																}
															});
											// Same flow as the reply-target name, but the reply is
											// addressed to the comment's author, using
											// review_person and review_name.
											helper.getView(R.id.comment_self_name).setOnClickListener(new OnClickListener() {
																
																@Override
																public void onClick(
																		View v) {
																	itemPosition = position;
																	if (isNetworkConnected(mactivity)) {
																		if (!SPFUtil
																				.getLoginState(mactivity)) {
																			Intent i = new Intent(
																					mactivity,
																					Person_Login.class);
																			i.putExtra(
																					"SIGN",
																					"XIAOXI");
																			mactivity
																					.startActivity(i);
																		} else {
																			if ("".equals(SPFUtil
																					.getReal_name(mactivity))
																					|| "null".equals(SPFUtil
																							.getReal_name(mactivity))) {
																				Toast.makeText(
																						mactivity,
																						"请先完善个人信息！",
																						Toast.LENGTH_LONG)
																						.show();
																				mactivity
																						.startActivity(new Intent(
																								mactivity,
																								Person_Persinal_Message.class));
																			} else {
																				squarereview=null;
																				squarereview = review;
																				square_mes
																						.setHint("回复:"
																								+ squarereview.review_name);
																				squarereview = new SquareReview(
																						item.topic_id,
																						squarereview.review_person,
																						squarereview.review_name,
																						"1");
																				square_sendMes
																						.setVisibility(View.VISIBLE);
																				square_mes
																						.requestFocus();
																				ALLUtil.ShowKeyboard(mactivity);
																			}
																		}
																	} else {
																		Toast.makeText(
																				mactivity,
																				"网络连接失败!",
																				Toast.LENGTH_LONG)
																				.show();
																	}
																
																}
															});
										}
									};
									listview.setAdapter(comadapter);
								} else {
									helper.getView(R.id.square_item_commentlist).setVisibility(View.GONE);
									helper.getView(R.id.square_commentpraise_line).setVisibility(View.GONE);
								}
								// 点赞
								final ImageView square_praise = (ImageView) helper.getView(R.id.square_item_praise);
								square_praise
										.setOnClickListener(new OnClickListener() {

											@Override
											@SuppressLint({"NewApi", "ShowToast"})
											public void onClick(View arg0) {
												if (isNetworkConnected(mactivity)) {
													if (!SPFUtil.getLoginState(mactivity)) {
														Intent i = new Intent(
																mactivity,
																Person_Login.class);
														i.putExtra("SIGN",
																"XIAOXI");
														mactivity
																.startActivity(i);
													} else {
														if ("".equals(SPFUtil
																.getReal_name(mactivity))
																|| "null".equals(SPFUtil
																		.getReal_name(mactivity))) {
															Toast.makeText(
																	mactivity,
																	"请先完善个人信息！",
																	Toast.LENGTH_LONG).show();
															mactivity
																	.startActivity(new Intent(
																			mactivity,
																			Person_Persinal_Message.class));
														} else {
															square_praise.setBackgroundResource(R.drawable.praisex);
															square_praise
																	.setClickable(false);
															praiselist
																	.setVisibility(View.VISIBLE);
															// When likes already exist, the user's name is put
															// in front, giving "me、A、B". Otherwise the like
															// views are revealed, with the divider shown only if
															// comments exist.
															if (!item.praise_list
																	.isEmpty()) {
																praiselist
																		.setText(user_name
																				+ "、"
																				+ praiselist
																						.getText());
															} else {
																if(!item.review_list
																		.isEmpty()){
																	helper.getView(
																			R.id.square_commentpraise_line)
																			.setVisibility(
																					View.VISIBLE);
																}else{
																	helper.getView(
																			R.id.square_item_commentlisthead)
																			.setVisibility(
																					View.VISIBLE);
																	helper.getView(
																			R.id.square_item_commentrelative)
																			.setVisibility(
																					View.VISIBLE);
																}
																helper.getView(
																		R.id.square_item_commentpraise)
																		.setVisibility(
																				View.VISIBLE);
																praiselist
																		.setText(user_name);
															}
															// Updating the item keeps the like across rebinds.
															// haspraise makes the check below keep the button
															// disabled.
															item.praise_list
																	.add(user_name);
															item.haspraise = true;
															// The eighth argument is 1 here, while the send
															// handler passes 0 in the same position.
															submit.addComment(new SquareReview(
																	item.topic_id,
																	"",
																	user_id,
																	user_name,
																	"",
																	item.user_id,
																	item.nick_name,
																	1,
																	language));
														}
													}
												} else {
													Toast.makeText(mactivity,
															"网络连接失败!", Toast.LENGTH_LONG).show();
												}
											}
										});
								// 禁止重复点赞
								if (SPFUtil.getLoginState(mactivity)&&item.haspraise) {
									square_praise
											.setBackgroundResource(R.drawable.praisex);
									square_praise.setClickable(false);
								} else {
									square_praise
											.setBackgroundResource(R.drawable.nopraisex);
									square_praise.setClickable(true);
								}
								// 广场用户发表的图片（GridView）
								if (!item.pic_list.isEmpty()) {
									
									helper.getView(R.id.square_item_ImageGrid).setVisibility(
											View.VISIBLE);
									CustomGV gridview = (CustomGV) helper
											.getView(R.id.square_item_ImageGrid);
									gridview.setAdapter(new CustomAdapter<String>(
											mactivity, item.pic_list,
											R.layout.item_published_grida,
											0) {

										@Override
										public void convert(
												CustomHoldView helper,
												String pic, int picPosition) {
											ImageView image = (ImageView) helper
													.getView(R.id.item_grida_image);
											ViewGroup.LayoutParams params = image
													.getLayoutParams();

											// Each picture cell is a square of (screen width −
											// 200) / 4, using integer division. For example, a
											// width of 1080 gives (1080 − 200) / 4 = 220 px.
											int width = (util
													.getScreenWidth() - 200) / 4;
											params.width = width;
											params.height = width;
											image.setLayoutParams(params);
											helper.setImageByUrl(
													R.id.item_grida_image,
													pic);
										}
									});
									gridview.setOnItemClickListener(new OnItemClickListener() {

										@SuppressWarnings("unchecked")
										@Override
										public void onItemClick(
												AdapterView<?> parent,
												View view, int id, long arg3) {
											// The clicked cell index (the parameter named id) is
											// sent as IMAGEPOSITION along with the full URL list.
											// The cast requires pic_list to be an ArrayList at
											// runtime.
											Intent intent = new Intent(
													mactivity,
													ImageShowActivity.class);
											intent.putExtra(
													"IMAGEPOSITION", id);
											intent.putStringArrayListExtra("PICURL",(ArrayList) item.pic_list);
											mactivity.startActivity(intent);

										}
									});
								}else{
									helper.getView(R.id.square_item_ImageGrid).setVisibility(View.GONE);
								}
								
								helper.setRoundImageByUrl(
										R.id.square_item_head,
										item.head_portrait);
								helper.setText(R.id.square_item_time,
										item.create_date);
								helper.setText(R.id.square_item_name,
										item.nick_name);
								helper.setText(R.id.square_item_content,
										item.topic_info);
							
								
								//自己的内容可删
								if (item.user_id.equals(user_id)) {
									helper.getView(R.id.tv_square_delete).setVisibility(
											View.VISIBLE);
									helper.setText(R.id.tv_square_delete, "删除");
								} else {
									helper.getView(R.id.tv_square_delete).setVisibility(
											View.INVISIBLE);
								}
								
								// 删除广场内容
								helper.getView(R.id.tv_square_delete).setOnClickListener(
												new OnClickListener() {

													@Override
													public void onClick(View v) {
														// Post deletion confirms first, then runs
														// deleteTopicInfoAsync with delete_type "0", an
														// empty review id and this row's position.
														myDialog.show();
														myDialog.setContentView(view);
														partner_dialog_no = (TextView) view
																.findViewById(R.id.partner_dialog_no);
														partner_dialog_ok = (TextView) view
																.findViewById(R.id.partner_dialog_ok);
														partner_dialog_ok
																.setOnClickListener(new OnClickListener() {

																	@Override
																	public void onClick(
																			View v) {
																		myDialog.dismiss();
																		new deleteTopicInfoAsync(
																				mactivity,
																				language,
																				user_id,
																				item.topic_id,
																				"0",
																				"",
																				position)
																				.execute();
																	}
																});
														partner_dialog_no
																.setOnClickListener(new OnClickListener() {

																	@Override
																	public void onClick(
																			View v) {
																		myDialog.dismiss();
																	}
																});
													}
												});
								// Commenting on the post targets the post author with an empty
								// name. The hint uses the nick name, and itemPosition records the
								// row for the send handler.
								helper.getView(R.id.square_item_comment)
										.setOnClickListener(
												new OnClickListener() {

													@Override
													public void onClick(
															View arg0) {
														if (isNetworkConnected(mactivity)) {
															if (!SPFUtil
																	.getLoginState(mactivity)) {
																Intent i = new Intent(
																		mactivity,
																		Person_Login.class);
																i.putExtra(
																		"SIGN",
																		"XIAOXI");
																mactivity
																		.startActivity(i);
															} else {
																if ("".equals(SPFUtil
																		.getReal_name(mactivity))
																		|| "null".equals(SPFUtil
																				.getReal_name(mactivity))) {
																	Toast.makeText(
																			mactivity,
																			"请先完善个人信息！",
																			Toast.LENGTH_LONG)
																			.show();
																	mactivity
																			.startActivity(new Intent(
																					mactivity,
																					Person_Persinal_Message.class));
																} else {

																	itemPosition = position;
																	squarereview = null;
																	squarereview = new SquareReview(
																			item.topic_id,
																			item.user_id,
																			"",
																			"1");
																	square_mes.setHint("评论:"
																			+ item.nick_name);
																	square_sendMes
																			.setVisibility(View.VISIBLE);
																	square_mes
																			.requestFocus();
																	ALLUtil.ShowKeyboard(mactivity);
																}
															}
														} else {
															Toast.makeText(
																	mactivity,
																	"网络连接失败!",
																	Toast.LENGTH_LONG).show();
														}
													}
												});
							}
						};
						// The adapter is attached and the loading spinner removed only on the
						// first load; refreshes and later pages reuse the attached adapter.
						xlist.setAdapter(square);
						pro.clearAnimation();
						pro.setVisibility(View.GONE);
					} else {
						// A page-1 refresh keeps the same adapter and swaps in the new rows.
						square.resetData(result);
						xlist.stopLoadMore();
					}
					break;
				default:
					// Later pages are appended only when the adapter already holds data.
					if (square.GetData() != null) {
						square.addMore(result);
						xlist.stopLoadMore();
					}
					break;
				}
			} else {
				// On an empty or null result, page 1 shows the placeholder and empties the
				// adapter. Every case stops both the refresh and load-more indicators.
				if (pageIndex == 1) {
					mSquare_nolist.setVisibility(View.VISIBLE);
					if (square != null) {
						square.Clear();
						square.notifyDataSetChanged();
					}
					
				}
				xlist.stopRefresh();
				xlist.stopLoadMore();
			}
			
			// The send handler is reattached after every load. It hides the keyboard and panel,
			// builds a comment from squarereview and the typed text, and submits it with square
			// and itemPosition. It then clears the input.
			square_send.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					
					ALLUtil.HiddenKeyboard(mactivity);
					square_sendMes.setVisibility(View.GONE);
					SquareReview squareReview = new SquareReview(
							squarereview.review_id, square_mes.getText()
									.toString(), user_id, user_name, "",
							squarereview.relation_person,
							squarereview.relation_name, 0, language);
					submit.addComment(squareReview, square, itemPosition);
					
					square_mes.setText("");
				}
			});
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

	}


	/**
	 * Deletes a post or comment on the server and updates the feed when the returned string is
	 * "0". It depends on the static views and adapter left behind by an earlier SquareAsync.
	 */
	public static class deleteTopicInfoAsync extends
	AsyncTask<String, integer, String> {
		Activity mactivity;
		String user_id;
		String language;
		String topic_id;
		String review_id;
		String delete_type;
		int position;
		
		public deleteTopicInfoAsync(Activity mactivity,String language,String user_id,
				String topic_id,String delete_type,String review_id,int position) {
			this.mactivity=mactivity;
			this.language=language;
			this.user_id=user_id;
			this.topic_id=topic_id;
			this.review_id=review_id;
			this.position=position;
			this.delete_type=delete_type;
			}
		@Override
		protected String doInBackground(String... arg0) {
			// Offline returns null. null never equals "0", so onPostExecute shows the failure
			// toast.
			if (isNetworkConnected(mactivity)) {
				return HttpUrlConnect.deleteTopicInfo(
						mactivity,user_id,topic_id,delete_type,review_id,language);
			} else {
				return null;
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// With delete_type "1", the feed is reloaded from page 1 as a first load using the
			// shared static views. The other type removes the row locally instead of reloading.
			if("1".equals(delete_type)){
				if ("0".equals(result)) {
					new SquareAsync(mactivity, xlist, pro, square_sendMes,
							square_mes, square_send, 1, true,
							language,mSquare_nolist).execute();
					Toast.makeText(mactivity, "删除成功", Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(mactivity, "删除失败", Toast.LENGTH_LONG).show();
				}
			}else{
				if ("0".equals(result)) {
					// position is the row index captured when the row was bound. Removing it
					// shifts every later row up by one.
					resultSquareEntiy.remove(position);
					square.notifyDataSetChanged();
					Toast.makeText(mactivity, "删除成功", Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(mactivity, "删除失败", Toast.LENGTH_LONG).show();
				}
			}
			
		}
}
	/**
	 * Deletes a comment on the server and receives the updated post back. The row at position is
	 * replaced in place, so the other rows keep their indices.
	 */
	public static class deleteTopicInfoDetail extends
		AsyncTask<String, integer, SquareEntiy> {
	Activity mactivity;
	String user_id;
	String language;
	String topic_id;
	String review_id;
	String delete_type;
	int position;

	
	public deleteTopicInfoDetail(Activity mactivity,String language,String user_id,
			String topic_id,String delete_type,String review_id,int position) {
		this.mactivity=mactivity;
		this.language=language;
		this.user_id=user_id;
		this.topic_id=topic_id;
		this.review_id=review_id;
		this.position=position;
		this.delete_type=delete_type;
		}
	@Override
	protected SquareEntiy doInBackground(String... arg0) {
		// Offline returns null, and onPostExecute treats that exactly like a failed deletion.
		if (isNetworkConnected(mactivity)) {
			return HttpUrlConnect.deleteTopicInfoDetail(
					mactivity,user_id,topic_id,delete_type,review_id,language);
		} else {
			return null;
		}
	}

	@Override
	protected void onPostExecute(SquareEntiy result) {
		super.onPostExecute(result);
			if (result!=null) {
				// Removing and then adding at the same index replaces the entry. For example, row
				// 2 of a 5-row list is swapped while the size stays 5.
				resultSquareEntiy.remove(position);
				resultSquareEntiy.add(position, result);	
				square.notifyDataSetChanged();
				Toast.makeText(mactivity, "删除成功", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(mactivity, "删除失败", Toast.LENGTH_LONG).show();
			}
	}
}
	
	/**
	 * Reads the stream in 4096-byte chunks until read returns -1 and returns every byte collected;
	 * an empty stream yields an empty array. Both streams are closed in finally, so the caller's
	 * stream is closed even when a read throws.
	 */
	public static byte[] readInputStream(InputStream inStream) throws Exception{  
        ByteArrayOutputStream outSteam   = new ByteArrayOutputStream();  
        byte[] buffer = new byte[4096];  
        int len = 0;  
        try {
            while( (len=inStream.read(buffer)) !=-1 ){  
                outSteam.write(buffer, 0, len);  
            }  
        } finally {
            outSteam.close();  
            inStream.close();  
        }
        return outSteam.toByteArray();  
}  
}
