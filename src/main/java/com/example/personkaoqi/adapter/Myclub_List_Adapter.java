/*
 * Binds a list of Train records to five row layouts in an Android list. Each record's getType()
 * picks the layout, and getView inflates that layout once, keeps its child views in a holder
 * stored as the view's tag, and refills the holder on every call. Text fields treat null, empty
 * and the literal text "null" as missing and show a placeholder, while row images load through a
 * Volley ImageLoader. Introduce rows and club rows start other activities on click, passing the
 * tapped Train or its id in intent extras. onLoadMore, onRefresh and clear change the same list
 * object the caller passed in.
 */
package com.example.personkaoqi.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.garnetix.koqeeS.R;
import com.example.personkaoqi.Person_Apply;
import com.example.personkaoqi.Person_CoachAddOrder;
import com.example.personkaoqi.Person_Login;
import com.example.personkaoqi.Person_Myclub;
import com.example.personkaoqi.enity.Train;
import com.example.personkaoqi.ui.CircleImageView;
import com.example.personkaoqi.utils.BitmapCache;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;

import java.io.Serializable;
import java.util.List;

public class Myclub_List_Adapter extends BaseAdapter {
    /**
     * Held by reference, not copied: the caller's list is the one getView reads and the one
     * onLoadMore, onRefresh and clear change. It may be null, in which case getCount reports 0 and
     * those three methods do nothing.
     */
    private List<Train> train_list = null;
    private Context mcontent = null;
    private LayoutInflater inflater = null;
    /**
     * Overwritten at the start of each getView call with the row's view type; it only carries that
     * value between the switches of one call.
     */
    private int currentType = 0;
    /**
     * Public and reassigned by getView whenever a club row is inflated or recycled, so it points
     * at the holder of the most recently bound club row, not at any fixed position.
     */
    public Handler_Club handler_club = null;
    /**
     * Must match the five TYPE_ constants below (0 to 4), because ListView sizes its recycling
     * pools from getViewTypeCount and expects every value from getItemViewType to lie below it.
     */
    private final static int TYPE_COUNT = 5;
    /**
     * Caller tag passed on to the order screen. Only the value "clubList" is told apart; anything
     * else, null included, is sent as "myclub".
     */
    private String from;

    /**
     * Static, so every adapter instance reuses the first queue made. It is built from the
     * application context, so it does not hold on to the activity that created the first adapter.
     */
    private static RequestQueue sQueue;
    private RequestQueue mQueue;
    private ImageLoader mImageLoader;
    /**
     * When true, club rows show the apply button; when false, they show a growth-rank badge
     * instead.
     */
    public boolean is_repaet;

    public Myclub_List_Adapter(Context context, List<Train> train_list,
                               boolean is_repaet, String from) {
        this.train_list = train_list;
        mcontent = context;
        this.from = from;
        inflater = LayoutInflater.from(mcontent);
        this.is_repaet = is_repaet;
        // All adapter instances share one Volley queue, and each ImageLoader keeps decoded
        // bitmaps in a BitmapCache shared by every row of this adapter.
        if (sQueue == null) {
            sQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        mQueue = sQueue;
        mImageLoader = new ImageLoader(mQueue, new BitmapCache());
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return train_list == null ? 0 : train_list.size();
    }

    @Override
    public Object getItem(int position) {
        return train_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever onRefresh inserts rows at the top.
        return position;
    }

    /**
     * Values compared with Train.getType(); the same numbers serve as view type ids for recycling.
     */
    private final static int TYPE_INTRODUCE = 0;
    private final static int TYPE_SEEKTRAIN = 1;
    private final static int TYPE_SERVANT = 2;
    private final static int TYPE_PCCMMISSI = 3;
    private final static int TYPE_CLUBLIST = 4;

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Any getType() value outside 0 to 4 falls through with type left at 0, so that record is
        // drawn with the introduce layout; for example, a type of 7 returns TYPE_INTRODUCE.
        int type = 0;
        if (train_list.get(position).getType() == TYPE_INTRODUCE) {
            type = TYPE_INTRODUCE;
        } else if (train_list.get(position).getType() == TYPE_SEEKTRAIN) {
            type = TYPE_SEEKTRAIN;
        } else if (train_list.get(position).getType() == TYPE_SERVANT) {
            type = TYPE_SERVANT;
        } else if (train_list.get(position).getType() == TYPE_PCCMMISSI) {
            type = TYPE_PCCMMISSI;
        } else if (train_list.get(position).getType() == TYPE_CLUBLIST) {
            type = TYPE_CLUBLIST;
        }
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the holder that matches the row's type is filled below; the others stay null and
        // are never used in this call.
        Hanler_Introduce hanler_introduce = null;
        Handler_Seektrain handler_seektrain = null;
        Handler_Commission handler_commission = null;
        Handler_Pccmmissi handler_pccmmissi = null;
        // Computed first because both the inflate branch and the recycle branch switch on it. A
        // recycled view always comes from a row of the same type, so the tag cast matches.
        currentType = getItemViewType(position);

        // No view to recycle: inflate the layout for this type, look up its child views once and
        // keep them in a holder set as the view's tag, so later calls skip findViewById.
        if (null == convertView) {
            switch (currentType) {
                case TYPE_INTRODUCE:
                    // Inflated with a null parent, unlike the other types, so the layout_
                    // attributes on the layout's root are not applied.
                    convertView = inflater.inflate(R.layout.person_introduce,
                            null);
                    hanler_introduce = new Hanler_Introduce();
                    hanler_introduce.img = (ImageView) convertView
                            .findViewById(R.id.trainer_introduce_img);
                    hanler_introduce.name = (TextView) convertView
                            .findViewById(R.id.trainer_introduce_name);
                    hanler_introduce.habit = (TextView) convertView
                            .findViewById(R.id.trainer_introduce_habit);
                    hanler_introduce.address = (TextView) convertView
                            .findViewById(R.id.trainer_introduce_address);
                    hanler_introduce.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
                    hanler_introduce.rl_price = (RelativeLayout) convertView.findViewById(R.id.rl_price);
                    hanler_introduce.content = (TextView) convertView
                            .findViewById(R.id.trainer_introduce_content);
                    hanler_introduce.trainer_introduce_buy = (TextView) convertView.findViewById(R.id.trainer_introduce_buy);
                    convertView.setTag(hanler_introduce);
                    break;
                case TYPE_SEEKTRAIN:
                    convertView = inflater.inflate(
                            R.layout.person_seektrain_item, null);
                    handler_seektrain = new Handler_Seektrain();
                    handler_seektrain.image = (CircleImageView) convertView
                            .findViewById(R.id.personal_ft_itemimg);
                    handler_seektrain.name = (TextView) convertView
                            .findViewById(R.id.personal_ft_itemname);
                    handler_seektrain.address = (TextView) convertView
                            .findViewById(R.id.personal_ft_itemaddress);
                    handler_seektrain.price = (TextView) convertView
                            .findViewById(R.id.personal_ft_itemprice);
                    handler_seektrain.habit = (TextView) convertView
                            .findViewById(R.id.personal_ft_itemhabit);
                    handler_seektrain.leavel = (TextView) convertView
                            .findViewById(R.id.personal_ft_leavel);
                    convertView.setTag(handler_seektrain);
                    break;
                case TYPE_SERVANT:
                    convertView = inflater.inflate(
                            R.layout.person_pccommission_item, parent, false);
                    handler_commission = new Handler_Commission();
                    handler_commission.sertvantdate = (TextView) convertView
                            .findViewById(R.id.train_pccommission_itemdate);
                    handler_commission.sertvantnum = (TextView) convertView
                            .findViewById(R.id.train_pccommission_itemordernum);
                    handler_commission.sertvantmoney = (TextView) convertView
                            .findViewById(R.id.train_pccommission_itemmoney);
                    handler_commission.sertvantfanmoney = (TextView) convertView
                            .findViewById(R.id.train_pccommission_itemfanmoney);
                    handler_commission.sertvanttime = (TextView) convertView
                            .findViewById(R.id.train_pccommission_itemtime);
                    handler_commission.sertvanttype = (TextView) convertView
                            .findViewById(R.id.train_pccommission_itemtype);
                    handler_commission.button = (RadioButton) convertView
                            .findViewById(R.id.train_pccommission_itemaccount);
                    convertView.setTag(handler_commission);
                    break;
                case TYPE_PCCMMISSI:
                    convertView = inflater.inflate(
                            R.layout.person_pccommission_detailitem, parent,
                            false);
                    handler_pccmmissi = new Handler_Pccmmissi();
                    handler_pccmmissi.train_pccommd_itemoder = (TextView) convertView
                            .findViewById(R.id.train_pccommd_itemoder);
                    handler_pccmmissi.train_pccommd_itemtime = (TextView) convertView
                            .findViewById(R.id.train_pccommd_itemtime);
                    handler_pccmmissi.train_pccommd_itemaddress = (TextView) convertView
                            .findViewById(R.id.train_pccommd_itemaddress);
                    handler_pccmmissi.train_pccommd_itemmoney = (TextView) convertView
                            .findViewById(R.id.train_pccommd_itemmoney);
                    handler_pccmmissi.train_pccommd_itemfanmoney = (TextView) convertView
                            .findViewById(R.id.train_pccommd_itemfanmoney);
                    convertView.setTag(handler_pccmmissi);
                    break;
                case TYPE_CLUBLIST:
                    convertView = inflater.inflate(R.layout.club_list_item,
                            parent, false);
                    handler_club = new Handler_Club();
                    handler_club.imageView = (CircleImageView) convertView
                            .findViewById(R.id.headimg);
                    handler_club.button = (Button) convertView
                            .findViewById(R.id.btn);
                    handler_club.club_name = (TextView) convertView
                            .findViewById(R.id.club_name);
                    handler_club.club_num = (TextView) convertView
                            .findViewById(R.id.club_num);
                    handler_club.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
                    handler_club.club_address = (TextView) convertView
                            .findViewById(R.id.club_address);
                    handler_club.imageViewleave = (ImageView) convertView.findViewById(R.id.club_list_leave);
                    convertView.setTag(handler_club);
                    break;
            }
        } else {
            // Recycled view: reuse the holder stored in its tag when it was first inflated.
            switch (currentType) {
                case TYPE_INTRODUCE:
                    hanler_introduce = (Hanler_Introduce) convertView.getTag();
                    break;
                case TYPE_SEEKTRAIN:
                    handler_seektrain = (Handler_Seektrain) convertView.getTag();
                    break;
                case TYPE_SERVANT:
                    handler_commission = (Handler_Commission) convertView
                            .getTag();
                    break;
                case TYPE_PCCMMISSI:
                    handler_pccmmissi = (Handler_Pccmmissi) convertView.getTag();
                    break;
                case TYPE_CLUBLIST:
                    handler_club = (Handler_Club) convertView.getTag();
                    break;
            }
        }

        // Every row is refilled in full, including visibility and click listeners, because a
        // recycled view still shows whatever its previous row set.
        switch (currentType) {
            case TYPE_INTRODUCE:
                // Comparing against the literal "null" first is null-safe. The name counts as
                // missing when it is null, empty or the text "null", and then "教练：暂无" is shown.
                if (!"null".equals(train_list.get(position).getTrain_name())
                        && !"".equals(train_list.get(position).getTrain_name())
                        && train_list.get(position).getTrain_name() != null) {
                    hanler_introduce.name.setText("教练："
                            + train_list.get(position).getTrain_name());
                } else {
                    hanler_introduce.name.setText("教练：暂无");
                }
                // A present coach fee shows the price block and the buy button together; for
                // example, fee "200" shows as "￥200". A missing fee hides both, so that row offers
                // no buy action.
                if (!"null".equals(train_list.get(position).getCoach_fee())
                        && !"".equals(train_list.get(position).getCoach_fee())
                        && train_list.get(position).getCoach_fee() != null) {
                    hanler_introduce.rl_price.setVisibility(View.VISIBLE);
                    hanler_introduce.trainer_introduce_buy.setVisibility(View.VISIBLE);
                    hanler_introduce.tv_money.setText("￥"+
                            train_list.get(position).getCoach_fee());
                } else {
                    hanler_introduce.rl_price.setVisibility(View.GONE);
                    hanler_introduce.trainer_introduce_buy.setVisibility(View.GONE);
                }
                // Only sex "0" puts R.drawable.nan at the right of the name; any other value, null
                // included, puts R.drawable.nv there.
                if ("0".equals(train_list.get(position).getSex())) {
                    hanler_introduce.name.setCompoundDrawablesWithIntrinsicBounds(null, null, mcontent.getResources().getDrawable(R.drawable.nan), null);
                } else {
                    hanler_introduce.name.setCompoundDrawablesWithIntrinsicBounds(null, null, mcontent.getResources().getDrawable(R.drawable.nv), null);
                }
                if (!"null".equals(train_list.get(position).getTrain_habit())
                        && !"".equals(train_list.get(position).getTrain_habit())
                        && train_list.get(position).getTrain_habit() != null) {
                    hanler_introduce.habit.setText("打球习惯："
                            + train_list.get(position).getTrain_habit());
                } else {
                    hanler_introduce.habit.setText("打球习惯：暂无");
                }

                // The null check comes first because contains would throw on null. Any address
                // that contains "null" anywhere, not just one equal to it, is treated as missing.
                if (train_list.get(position).getTrain_address() != null
                        && !train_list.get(position).getTrain_address().contains("null")
                        && !"".equals(train_list.get(position).getTrain_address())) {
                    hanler_introduce.address.setText("地区："
                            + train_list.get(position).getTrain_address());
                } else {
                    hanler_introduce.address.setText("地区：暂无");
                }
                // Only the first row shows the signature line and every other row hides it.
                // Visibility is set on both branches so a recycled view does not keep the state of
                // its previous row.
                if (position == 0) {
                    hanler_introduce.content.setVisibility(View.VISIBLE);
                    if (!"null".equals(train_list.get(position).getTrain_content())
                            && !"".equals(train_list.get(position).getTrain_content())
                            && train_list.get(position).getTrain_content() != null) {
                        hanler_introduce.content.setText("个性签名："
                                + train_list.get(position).getTrain_content());
                    } else {
                        hanler_introduce.content.setText("个性签名：暂无");
                    }
                } else {
                    hanler_introduce.content.setVisibility(View.GONE);
                }
                // The same drawable serves as the placeholder while loading and as the error
                // image. The listener writes the result into this row's ImageView.
                ImageLoader.ImageListener plistener = ImageLoader.getImageListener(
                        hanler_introduce.img, R.drawable.mrtp100px,
                        R.drawable.mrtp100px);
                // The URL is the fixed upload base followed by the record's path as given, with no
                // separator added, so any separator has to come from the path itself.
                mImageLoader.get(
                        "http://203.0.113.10:18180/ImagesUpload/upload"
                                + train_list.get(position).getTrain_path(),
                        plistener);

                // A new listener is set on every bind, replacing the one from any earlier row this
                // view showed, so a tap always orders the Train at the current position.
                hanler_introduce.trainer_introduce_buy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mcontent, Person_CoachAddOrder.class);
                        if ("clubList".equals(from)) {
                            intent.putExtra("FROM", "clubList");
                        } else {
                            intent.putExtra("FROM", "myclub");
                        }
                        // The whole Train record goes to the order screen as a Serializable extra
                        // under "train".
                        intent.putExtra("train", (Serializable) train_list.get(position));
                        mcontent.startActivity(intent);
                    }
                });
                break;
            case TYPE_SEEKTRAIN:
                // Seek-train rows copy fields straight through with no placeholders; only the
                // price gains a "￥" prefix, so price "80" shows as "￥80".
                handler_seektrain.name.setText(train_list.get(position)
                        .getTrain_name());
                handler_seektrain.leavel.setText(train_list.get(position)
                        .getTrain_type());
                handler_seektrain.habit.setText(train_list.get(position)
                        .getTrain_habit());
                handler_seektrain.address.setText(train_list.get(position)
                        .getTrain_address());
                handler_seektrain.price.setText("￥"
                        + train_list.get(position).getTrain_price());
                break;
            case TYPE_SERVANT:
                // Commission rows use the Train getters as generic slots: name fills the date
                // field, type the order number, content the amount, habit the rebate amount and
                // address the time.
                handler_commission.sertvantdate.setText(train_list.get(position)
                        .getTrain_name());
                handler_commission.sertvantnum.setText(train_list.get(position)
                        .getTrain_type());
                handler_commission.sertvantmoney.setText(train_list
                        .get(position).getTrain_content());
                handler_commission.sertvantfanmoney.setText(train_list.get(
                        position).getTrain_habit());
                handler_commission.sertvanttime.setText(train_list.get(position)
                        .getTrain_address());
                boolean s = false;
                if (position % 2 == 0) {
                    s = false;
                } else {
                    s = true;
                }
                handler_commission.button.setChecked(s);
                if (s) {
                    handler_commission.sertvanttype.setText("状态：已结算");
                } else {
                    handler_commission.sertvanttype.setText("状态：未结算");
                }
                break;
            case TYPE_PCCMMISSI:
                // Detail rows map name to the order field, type to the time field and content to
                // the address field. The price is wrapped as "支付金额：" plus price plus "元", so "35"
                // shows "支付金额：35元".
                handler_pccmmissi.train_pccommd_itemoder.setText(train_list
                        .get(position).getTrain_name());
                handler_pccmmissi.train_pccommd_itemtime.setText(train_list
                        .get(position).getTrain_type());
                handler_pccmmissi.train_pccommd_itemaddress
                        .setText(train_list.get(position).getTrain_content());
                handler_pccmmissi.train_pccommd_itemmoney
                        .setText("支付金额："
                                + train_list.get(position).getTrain_price()
                                + "元");
                handler_pccmmissi.train_pccommd_itemfanmoney.setText(train_list
                        .get(position).getTrain_habit());
                break;
            case TYPE_CLUBLIST:
                // is_repaet is read at bind time, so a change to the public flag only affects rows
                // bound after the change.
                if (is_repaet) {
                    handler_club.button.setVisibility(View.VISIBLE);
                    handler_club.imageViewleave.setVisibility(View.GONE);
                    // Only is_apply "0" makes the button active; any other value, null included,
                    // shows "申请中".
                    if ("0".equals(train_list.get(position).getIs_apply())) {
                        handler_club.button.setText("申请");
                        handler_club.button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //判断是否登录
                                if (SPFUtil.getLoginState(mcontent)) {
                                    // Logged-in users go straight to the apply screen with the
                                    // club id.
                                    Intent intent = new Intent(mcontent, Person_Apply.class);
                                    // The club id comes from the record's getSex() value; both
                                    // branches send that same value.
                                    intent.putExtra("CLUBID", train_list.get(position).getSex().toString());
                                    mcontent.startActivity(intent);
                                } else {
                                    //到登录界面
                                    Intent intent = new Intent(mcontent, Person_Login.class);
                                    // Not logged in: the login screen receives SIGN "APPLY" plus
                                    // the same club id the apply screen would have received.
                                    intent.putExtra("SIGN", "APPLY");
                                    intent.putExtra("CLUBID", train_list.get(position).getSex().toString());
                                    mcontent.startActivity(intent);
                                }
                            }
                        });
                    } else {
                        handler_club.button.setText("申请中");
                        // The listener is cleared because this view may be recycled from a row
                        // whose button still opened the apply or login screen.
                        handler_club.button.setOnClickListener(null);
                    }
                } else {
                    // Without the apply button the row shows a growth-rank badge; ranks "1" to "7"
                    // map in order to club_leve1 through club_leve7.
                    handler_club.button.setVisibility(View.GONE);
                    handler_club.imageViewleave.setVisibility(View.VISIBLE);
                    // Stays 0 for any rank outside "1" to "7", including null, and that 0 is then
                    // passed to setImageResource.
                    int imgid = 0;
                    if ("1".equals(train_list.get(position).getGrowth_rank())) {
                        imgid = R.drawable.club_leve1;
                    } else if ("2".equals(train_list.get(position).getGrowth_rank())) {
                        imgid = R.drawable.club_leve2;
                    } else if ("3".equals(train_list.get(position).getGrowth_rank())) {
                        imgid = R.drawable.club_leve3;
                    } else if ("4".equals(train_list.get(position).getGrowth_rank())) {
                        imgid = R.drawable.club_leve4;
                    } else if ("5".equals(train_list.get(position).getGrowth_rank())) {
                        imgid = R.drawable.club_leve5;
                    } else if ("6".equals(train_list.get(position).getGrowth_rank())) {
                        imgid = R.drawable.club_leve6;
                    } else if ("7".equals(train_list.get(position).getGrowth_rank())) {
                        imgid = R.drawable.club_leve7;
                    }
                    handler_club.imageViewleave.setImageResource(imgid);
                }
                // Empty and the text "null" give an empty club name; any other value, null
                // included, is passed to setText as is.
                if (!"null".equals(train_list.get(position).getTrain_name()) && !"".equals(train_list.get(position).getTrain_name())) {
                    handler_club.club_name.setText(train_list.get(position)
                            .getTrain_name());
                } else {
                    handler_club.club_name.setText("");
                }

                // Same address rule as introduce rows: null, empty or containing "null" shows
                // "地区：暂无".
                if (train_list.get(position).getTrain_address() != null && !train_list.get(position).getTrain_address().contains("null") && !"".equals(train_list.get(position).getTrain_address())) {
                    handler_club.club_address.setText("地区：" + train_list.get(position).getTrain_address());
                } else {
                    handler_club.club_address.setText("地区：暂无");
                }
                // The member count comes from getTrain_habit(). Empty or "null" shows 0, and "12"
                // shows "俱乐部人数：12".
                if (!"null".equals(train_list.get(position).getTrain_habit()) && !"".equals(train_list.get(position).getTrain_habit())) {
                    handler_club.club_num.setText("俱乐部人数："
                            + train_list.get(position).getTrain_habit());
                } else {
                    handler_club.club_num.setText("俱乐部人数：0");
                }
                String imageUrl = "http://203.0.113.10:18180/ImagesUpload/upload"
                        + train_list.get(position).getTrain_path();
                ImageLoader.ImageListener listener = ImageLoader.getImageListener(
                        handler_club.imageView, R.drawable.mrtp100px,
                        R.drawable.mrtp100px);
                // This uses the same loader and placeholder as introduce rows, so both row types
                // share one bitmap cache.
                mImageLoader.get(imageUrl, listener);
                break;
        }
        return convertView;
    }

    /**
     * Appends the next page to the end of the shared list and redraws; does nothing when the
     * adapter was built with a null list.
     */
    public void onLoadMore(List<Train> list) {
        if (null != train_list) {
            train_list.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Inserts the new items at index 0, ahead of the existing rows, keeping their order. Adding 3
     * items to a list of 10 moves the old position 0 to position 3.
     */
    public void onRefresh(List<Train> list) {
        if (null != train_list) {
            train_list.addAll(0, list);
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the list without calling notifyDataSetChanged, so the list view only updates at the
     * next notification, such as one from onLoadMore or onRefresh.
     */
    public void clear() {
        if (null != train_list && !train_list.isEmpty()) {
            train_list.clear();
        }
    }

    public List<Train> getlist() {
        // Returns the same list object the adapter reads, or null when there is none.
        return null != train_list ? train_list : null;
    }

    /**
     * View holder for introduce rows, stored as the tag of each inflated introduce view.
     */
    class Hanler_Introduce {
        ImageView img;
        TextView name, habit, tv_money, address, content, price, trainer_introduce_buy;
        RelativeLayout rl_price;
    }

    /**
     * View holder for seek-train rows, filled once per inflated view.
     */
    class Handler_Seektrain {
        CircleImageView image;
        TextView name, leavel, habit, address, price;
    }

    /**
     * View holder for commission rows.
     */
    class Handler_Commission {
        TextView sertvantdate, sertvantnum, sertvantmoney, sertvantfanmoney,
                sertvanttime, sertvanttype;
        /**
         * Serves as a checked indicator that getView sets on every bind.
         */
        RadioButton button;
    }

    /**
     * View holder for commission detail rows.
     */
    class Handler_Pccmmissi {
        TextView train_pccommd_itemoder, train_pccommd_itemtime,
                train_pccommd_itemaddress, train_pccommd_itemmoney,
                train_pccommd_itemfanmoney;

    }

    /**
     * View holder for club rows; the most recent one is also exposed through the public
     * handler_club field.
     */
    class Handler_Club {
        CircleImageView imageView;
        Button button;
        TextView club_name, club_address, club_num, tv_money;
        ImageView imageViewleave;
    }

    private Drawable img = null;
    /**
     * Bound to the looper of the thread that constructs the adapter, so handleMessage runs on that
     * thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only what 4 is handled. Text "succeed" in obj opens the my-club screen, any
                // other text is shown in an alert dialog, and other what values are ignored.
                case 4:
                    if (msg.obj.toString().equals("succeed")) {
                        mcontent.startActivity(new Intent(mcontent, Person_Myclub.class));
                    } else {
                        ScreenUtils
                                .createAlertDialog(mcontent, msg.obj.toString());
                    }
                    break;
            }
        }
    };

}
