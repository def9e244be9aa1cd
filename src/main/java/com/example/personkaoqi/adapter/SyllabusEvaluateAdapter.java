/*
 * Shows finished course sessions as cards. Each card has date, title, time and site, a grid of
 * ability items, a grid of participating students' head images, a nested list of comments and a
 * nested list of evaluations. The constructor computes cell sizes from the screen width and sets
 * up a Volley image loader. getView rebuilds all four inner adapters for each bound card and
 * resizes the nested lists to fit their children. onLoadMore and onRefresh append or prepend to
 * the caller's list and notify; clear empties it without notifying.
 */
package com.example.personkaoqi.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.garnetix.koqeeS.R;
import com.example.personkaoqi.Syllabus_Evaluate_New;
import com.example.personkaoqi.enity.Ability;
import com.example.personkaoqi.enity.CourseComment;
import com.example.personkaoqi.enity.Evaluate;
import com.example.personkaoqi.enity.Student;
import com.example.personkaoqi.ui.MyGridView;
import com.example.personkaoqi.ui.NotScrollListview;
import com.example.personkaoqi.utils.BitmapCache;
import com.example.personkaoqi.utils.CustomHoldView;
import com.example.personkaoqi.utils.ListViewUtils;
import com.example.personkaoqi.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *	评价courseEvaluationList(教练一改评价list) 的adapter
 */
public class SyllabusEvaluateAdapter extends BaseAdapter  {


    /**
     * Replaced by the constructor argument, which must be non-null because getCount and getView
     * call it directly.
     */
    private List<CourseComment> courseEvaluationList = new ArrayList<CourseComment>();
    private Context context;
    /**
     * These four lists are scratch values that each getView call overwrites with the current
     * card's data.
     */
    private List<Ability> list_ability=new ArrayList<Ability>();
    private List<Evaluate> list_evaluate=new ArrayList<Evaluate>();
    private List<Student> list_student;
    private List<Student> list_student_havecomment;


    /**
     * Created once from the application context on first construction and reused by every later
     * instance.
     */
    private static RequestQueue sharedQueue;
    private RequestQueue queue;
    /**
     * Each adapter instance gets its own BitmapCache, so cached bitmaps are not shared between
     * instances.
     */
    private ImageLoader imgLoader;
    /**
     * One LayoutParams object per grid type, passed to every cell of that grid, so all those cells
     * share one size.
     */
    private ViewGroup.LayoutParams paramsCur;
    private ViewGroup.LayoutParams paramsStu;
    private int stuHeadWhit;

    /**
     * These hold only the adapters built for the most recently bound card.
     */
    private SyllabusEvaluateCommentAdapter commentAdapter;
    private SyllabusEvaluateEvaluateAdapter evaluateAdapter;
	
    public SyllabusEvaluateAdapter(Context context, List<CourseComment> courseEvaluationList) {
        super(); 
        this.context = context;
        this.courseEvaluationList = courseEvaluationList;
        
        //设置grideview 宽高图标是方的
        if (sharedQueue == null) {
            sharedQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        queue = sharedQueue;
        // All adapter instances share one request queue; each has its own bitmap cache.
        imgLoader = new  ImageLoader(queue, new BitmapCache());
        int screenWhit=ScreenUtils.getScreenWidth(context);
        //课程 每行4个
        paramsCur = ((Activity) context).getLayoutInflater().inflate(R.layout.syllabus_addcur, null)
                .findViewById(R.id.syll_curadd_item).getLayoutParams();
        // The screen width minus 80 pixels is split into four square cells: a 1080-pixel screen
        // gives (1080-80)/4 = 250.
        paramsCur.width = (screenWhit - 80)/4;
        paramsCur.height=(screenWhit - 80)/4;
        //学员 每行5个

        paramsStu = ((Activity) context).getLayoutInflater().inflate(R.layout.syllabus_addstudent, null)
                .findViewById(R.id.syll_stuadd_item).getLayoutParams();
        // Also used as the requested decode size for student head images; 1080/5 gives 216.
        stuHeadWhit=screenWhit/5;
        paramsStu.width = screenWhit/5;
        paramsStu.height = screenWhit/5;
    }
    

    

    @Override
    public int getCount() {

        return courseEvaluationList.size();
    }

    @Override
    public Object getItem(int position) {
        return courseEvaluationList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holder of the card being bound; reassigned on every getView call.
     */
    ViewHolder viewHolder;


   
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) { 
    	
        if (convertView == null)
        {viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_trainer_syllabus_evaluate, null);

            viewHolder.iv_iscomment = (ImageView) convertView.findViewById(R.id.iv_iscomment);  //点评、评价标签
            viewHolder.iv_evaluate = (ImageView) convertView.findViewById(R.id.iv_evaluate);//评价
            viewHolder.tv_endtime = (TextView) convertView.findViewById(R.id.tv_endtime);  //结束时间

            viewHolder.tv_class_name = (TextView) convertView.findViewById(R.id.tv_class_name);//课程名称
            viewHolder.tv_class_time = (TextView) convertView.findViewById(R.id.tv_class_time);//课程时间
            viewHolder.tv_class_address = (TextView) convertView.findViewById(R.id.tv_class_address);//课程地点

            viewHolder.tv_student_num = (TextView) convertView.findViewById(R.id.tv_student_num);//学员数量
            viewHolder.tv_comment_num = (TextView) convertView.findViewById(R.id.tv_comment_num);//点评数量
            viewHolder.tv_evaluate_num = (TextView) convertView.findViewById(R.id.tv_evaluate_num);//评价数量

            viewHolder.rl_comment = (RelativeLayout)convertView.findViewById(R.id.rl_comment); //点评rl
            viewHolder.rl_evaluate = (RelativeLayout) convertView.findViewById(R.id.rl_evaluate);//评价rl

            viewHolder.lv_comment = (NotScrollListview) convertView.findViewById(R.id.lv_comment);  //点评内容
            viewHolder.lv_evaluate = (NotScrollListview) convertView.findViewById(R.id.lv_evaluate);  //评价内容

            viewHolder.syllabus_curGrid = (MyGridView) convertView.findViewById(R.id.syllabus_curGrid); //课程项目
            viewHolder.syllabus_studentGrid = (MyGridView) convertView.findViewById(R.id.syllabus_studentGrid);  //学员头像

            convertView.setTag(viewHolder);
        }else{viewHolder = (ViewHolder) convertView.getTag();}

        final CourseComment courseComment = courseEvaluationList.get(position);

        //结束时间
        viewHolder.tv_endtime.setText(courseComment.getStart_date() + "  " + courseComment.getEnd_time());
        viewHolder.tv_class_name.setText(courseComment.getCourse_title());
        viewHolder.tv_class_time.setText(courseComment.getStart_date() + "  " + courseComment.getStart_time() + "-" + courseComment.getEnd_time());
        viewHolder.tv_class_address.setText(courseComment.getSite_name());

        //显示学员 把已点评的学员放到新的列表里
        list_student = courseEvaluationList.get((position)).getStudent();
        Log.i("ld----list_student---"+position,list_student.toString());
        viewHolder.tv_student_num.setText("学员(" + list_student.size() + ")");


        list_student_havecomment = new ArrayList<Student>();
        if(list_student!=null && list_student.size()>0){
        for(int i=0;i<list_student.size();i++){
             // Any student whose comment_id is not the empty string counts as commented and is
             // passed to the comment list.
             if(!"".equals(list_student.get(i).getComment_id())){
            	 Log.i("ld---list_student.get(i).getComment_id())", list_student.get(i).getComment_id());
                     list_student_havecomment.add(list_student.get(i));
             }
        }
        }
        Log.i("ld---list_student_havecomment.size()",String.valueOf(list_student_havecomment.size()));

        //点评 没有已点评的学员时显示0
        if(list_student_havecomment!=null && list_student_havecomment.size()>0){
            viewHolder.tv_comment_num.setText("评语(" + list_student_havecomment.size()+ ")");
        }else {
            viewHolder.tv_comment_num.setText("评语(" + 0+ ")");
        }
             
                // Built even when no student has a comment, so a recycled card's old comments are
                // replaced by an empty list. The list's height is then set from its children so
                // every comment shows inside the card.
                commentAdapter = new SyllabusEvaluateCommentAdapter(context,list_student_havecomment);
                viewHolder.lv_comment.setAdapter(commentAdapter);
                ListViewUtils.setListViewHeightBasedOnChildren(viewHolder.lv_comment);

        //----------------------------------评价部分----------------------------------
        list_evaluate=courseEvaluationList.get(position).getEvaluate();
        // The evaluation area is only ever made visible here. When the list is empty, its
        // visibility stays as the layout or a recycled card set it.
        if(list_evaluate!=null && list_evaluate.size()>0) {
            viewHolder.rl_evaluate.setVisibility(View.VISIBLE);
            viewHolder.tv_evaluate_num.setText("评价(" + list_evaluate.size() + ")");
        } else {
            viewHolder.tv_evaluate_num.setText("评价(" + 0+ ")");
        }

        // is_evaluate "0" hides the evaluate button but keeps its space. Any other value,
        // including null, shows it; tapping it opens Syllabus_Evaluate_New for this course and its
        // start date.
        if ("0".equals(courseComment.getIs_evaluate())) {
            viewHolder.iv_evaluate.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.iv_evaluate.setVisibility(View.VISIBLE);
            viewHolder.iv_evaluate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, Syllabus_Evaluate_New.class);
                    intent.putExtra("course_id", courseComment.getCourse_id());
                    intent.putExtra("course_date", courseComment.getStart_date());
                    context.startActivity(intent);
                }
            });
        }

        // list_evaluate may be null here; the evaluate adapter receives it as is.
        evaluateAdapter = new SyllabusEvaluateEvaluateAdapter(context, list_evaluate);
        viewHolder.lv_evaluate.setAdapter(evaluateAdapter);
        ListViewUtils.setListViewHeightBasedOnChildren(viewHolder.lv_evaluate);
        //----------------------------------评价部分----------------------------------


        //课程项目
        list_ability=courseEvaluationList.get(position).getAbility();
        // Each ability cell gets the shared paramsCur, so its size follows the four-per-row width
        // computed in the constructor.
        viewHolder.syllabus_curGrid.setAdapter(new CustomAdapter <Ability> (context,list_ability,R.layout.syllabus_addcur) {
			@Override
			public void convert(CustomHoldView helper, Ability ability,int position) {
				TextView curtv = (TextView) helper.getView(R.id.syll_curadd_item);
				curtv.setText(ability.getAbility_name());
				curtv.setLayoutParams(paramsCur);
			}
		});
        //显示参与学员
        viewHolder.syllabus_studentGrid.setAdapter(new CustomAdapter<Student> (context,list_student,R.layout.syllabus_addstudent) {
        	@Override
        	@SuppressLint("NewApi")
			public void convert(CustomHoldView helper, Student student,int pos) {
        		final ImageView headimg=(ImageView) helper.getView(R.id.syll_stuadd_item);
				headimg.setLayoutParams(paramsStu);
        		// A null or empty headimg shows the default image directly. Otherwise the loader
        		// shows the same default image while loading and on error, and requests a bitmap
        		// stuHeadWhit pixels square.
        		if(student.getHeadimg()!=null && !"".equals(student.getHeadimg())){
					imgLoader.get("http://203.0.113.10:18180/ImagesUpload/upload"+student.getHeadimg(),ImageLoader.getImageListener(headimg,
							R.drawable.mrtp100px,R.drawable.mrtp100px),
							stuHeadWhit,stuHeadWhit);
				}else{headimg.setImageResource(R.drawable.mrtp100px);}
			}       		
		});
        return convertView;
    }

    public void onLoadMore(List<CourseComment> list) {
        // Adds to the end of the caller's list; nothing happens when the adapter has no list.
        if (courseEvaluationList != null) {
        	courseEvaluationList.addAll(list);
            this.notifyDataSetChanged();
        }

    }

    public void onRefresh(List<CourseComment> list) {
        if (courseEvaluationList != null) {
        	// Inserts the new sessions at the front, ahead of those already shown.
        	courseEvaluationList. addAll(0, list);
            this.notifyDataSetChanged();
        }

    }

    public void clear() {
        // No notifyDataSetChanged here, so the list view shows the empty list only after the
        // caller notifies or adds data.
        if (courseEvaluationList  != null && !courseEvaluationList .isEmpty()) {
        	courseEvaluationList .clear();
        }

    }
    public List<CourseComment> getlist(){
        if(courseEvaluationList!=null){
            // Returns the live list, not a copy, so edits to it change what the adapter shows
            // after the next notify.
            return courseEvaluationList;
        }else{
            return null;
        }
    }
    /**
     * Caches the views found by id in a newly inflated card, so recycled cards skip the lookups.
     */
    class ViewHolder {

        ImageView  iv_evaluate,iv_iscomment;
        TextView tv_endtime;
        TextView tv_class_name,tv_class_time,tv_class_address;
        TextView tv_student_num,tv_comment_num,tv_evaluate_num;

        RelativeLayout rl_comment,rl_evaluate;
        MyGridView syllabus_curGrid,syllabus_studentGrid;
        NotScrollListview lv_evaluate,lv_comment;
    }
    
}
