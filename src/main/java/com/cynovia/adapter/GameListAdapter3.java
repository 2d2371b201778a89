/*
 * Lists download rows and installed-game rows from one merged cursor, which must be a
 * MyMergeCursor whose first part holds the download rows. getItemViewType splits positions by that
 * part's row count. newView inflates a DownloadItem or a game row with a ToolbarHolder according
 * to that type, and bindView sends each view to the matching bind method. The selection is held as
 * an _id plus type pair and changed by setSelectedPosition, whose refresh rebinds rows so that the
 * matching row shows its toolbar. Each bound row stores its position under a fixed tag key and
 * uses one shared click listener, while game rows get new toolbar action objects on every bind.
 */
package com.cynovia.adapter;

import android.MyMergeCursor;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynovia.download.DownloadManagerHelper;
import com.cynovia.gamecenter.R;
import com.cynovia.model.GameInfo;
import com.cynovia.util.PackageUtil;
import com.cynovia.util.TimeUtil;
import com.cynovia.view.DownloadItem;
import com.cynovia.view.GameToolbarView;
import com.cynovia.view.GuideAction;
import com.cynovia.view.ItemAction;

/**
 * 游戏列表（已经安装和下载的游戏）的适配器。
 */
public class GameListAdapter3 extends CursorAdapter {

    /** 
     * 所有视图被绑定的数据源，在这里它是一个结合了安装游戏和下载列表的
     * {@link MyMergeCursor}对象。
     */
    private Cursor cursor;

    /**
     * Created once from the constructor's context. newView uses it for game rows, while download
     * rows are inflated through LayoutInflater.from(this.context).
     */
    private LayoutInflater inflater;

    /** 当前选中的列表项id */
    private int selectedId = -1;
    /** 当前选中的列表项类型 */
    private int selectedType = -1;
    
    /**
     * Package-visible so the action and listener classes in this package can log events and start
     * screens with it.
     */
    Context context;

    /**
     * 构造函数。
     * 
     * @param context 视图所在的上下文环境。
     * @param cursor 数据源。
     * @param manager 下载管理器，未使用。
     */
    public GameListAdapter3(Context context, Cursor cursor, DownloadManagerHelper manager) {
        // The true flag tells CursorAdapter to requery automatically when the cursor's content
        // changes.
        super(context, cursor, true);
        this.context = context;
        // Kept as a field because getItemViewType, setSelectedPosition, bindGameView and the
        // pre-Honeycomb getView path read it directly. getItemViewType casts it to MyMergeCursor.
        this.cursor = cursor;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 绑定列表项数据。
     * 
     * @param view 列表项的根视图，对应 R.layout.download_item_layout。
     * @param cursor 数据源。
     */
    private void bindDownloadItem(final DownloadItem view, Cursor cursor) {
        
        int pos = cursor.getPosition();
        
        // _id must exist. A missing column throws instead of yielding a value that could match the
        // -1 "nothing selected" sentinel.
        int id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
        
        // 绑定数据
        view.setData(cursor);
        
        // 根据是否选中切换toolbar和选中状态
        if (id == selectedId && selectedType == 0) {
            // Selection checks type as well as _id, so an equal _id from the other merged source
            // does not select this row. A selected row shows its toolbar.
            view.toolbar.show();
            view.findViewById(R.id.ll_download_root).setSelected(true);
        } else {
            view.toolbar.hide();
            view.findViewById(R.id.ll_download_root).setSelected(false);
        }
        
        // 记录位置，供点击监听使用
        view.setTag(2131165203, pos);
        view.setOnClickListener(this.itemClickListener);
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        View view = null;
        // From Honeycomb on, CursorAdapter.getView moves the cursor itself and calls newView only
        // when convertView is null. The older branch moves the cursor here and inflates and binds
        // a new view on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            view = super.getView(position, convertView, parent);

        } else { // 旧版本的兼容代码
            // 注意：这里必须手动设置位置

            if (cursor.moveToPosition(position)) {
                view = newView(context, cursor, parent);
                bindView(view, context, cursor);
            }
        }

        // Null comes back only from the older path, when moveToPosition fails for the given
        // position.
        return view;
    }
    
    /**
     * 绑定列表项的数据。
     * 
     * @param view 列表项的根视图，对应 R.layout.gamelist_item_layout。
     * @param context 视图绑定的上下文环境。
     * @param cursor 数据源。
     */
    public void bindGameView(View view, Context context, Cursor cursor) {

        int id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
        int gameId = cursor.getInt(cursor.getColumnIndex("game_id"));
        String packageUrl = cursor.getString(cursor.getColumnIndexOrThrow("update_package_url"));
        String packageName = cursor.getString(cursor.getColumnIndex("package_name"));
        String packageLabel = cursor.getString(cursor.getColumnIndex("package_label"));
        // Built by concatenation. A play_count of "12" gives the played-times label, then "12",
        // then the times label.
        String gamePlayCount = context.getString(R.string.gamelist_played_times) 
                + cursor.getString(cursor.getColumnIndex("play_count")) 
                + context.getString(R.string.gamelist_times);
        String gamePlayDuration = context.getString(R.string.gamelist_played) 
                + TimeUtil.formatDuration(cursor.getLong(cursor.getColumnIndex("duration_time")));
        // A null icon falls back to the platform's default app icon below.
        Drawable icon = PackageUtil.getAppIcon(packageName);

        // The holder is attached only in newView for type 1, so this method must only receive
        // views that were inflated there.
        ToolbarHolder holder = (ToolbarHolder) view.getTag();

        // 绑定数据
        if (icon != null) {
            holder.iconView.setImageDrawable(icon);
        } else {
            holder.iconView.setImageResource(android.R.drawable.sym_def_app_icon);
        }
        holder.nameView.setText(packageLabel);
        holder.playCountView.setText(gamePlayCount);
        holder.playTimeView.setText(gamePlayDuration);
        holder.toolbar.setDeleteViewText(R.string.uninstall);

        holder.launchView.setTag(packageName);
        holder.launchView.setOnClickListener(this.launchListener);
        
        GameInfo game = new GameInfo();
        // A game_id of 0, which includes a null column, becomes an empty id string rather than
        // "0".
        game.setGameId(gameId == 0 ? "" : String.valueOf(gameId));
        game.setPackageName(packageName);
        game.setName(packageLabel);
        
        // 获取相关信息，决定使用哪种toolbar
        boolean hasGuide = this.cursor.getInt(this.cursor.getColumnIndexOrThrow("has_guide")) == 1;
        // These three columns are read from the stored cursor field, not the cursor argument, and
        // each must exist or the read throws.
        int pkgVersionCode = this.cursor.getInt(this.cursor.getColumnIndexOrThrow("package_version_code"));
        int updateVersionCode = this.cursor.getInt(this.cursor.getColumnIndexOrThrow("update_version_code"));
        // An update counts only when the offered code is positive and newer. An update code of 5
        // over an installed 4 qualifies, while 0, or 4 over 4, does not.
        boolean hasUpdate = updateVersionCode > 0 && updateVersionCode > pkgVersionCode;
        
        // 如果有攻略，设置攻略action
        game.setHasGuide(hasGuide);
        GuideAction guide = null;
        if (game.hasGuide()) {
            // Label and guide action are set together, so the guide label shows only when a
            // guide action exists.
            holder.guideLabel.setVisibility(View.VISIBLE);
            // The guide action keeps the raw int gameId, including 0, unlike the id string stored
            // in GameInfo.
            guide = new GuideClickListener2(this, gameId);
        } else {
            holder.guideLabel.setVisibility(View.GONE);
        }
        holder.toolbar.setOnGuide(guide);
        
        // 有更新且未在下载
        ItemAction update = null;
        // Any download id of 0 or below from DownloadManagerHelper counts as no download in
        // progress, so only such rows can offer an update.
        if (hasUpdate 
                && DownloadManagerHelper.getInstance().getIdByPackageName(packageName) <= 0) {
            holder.updateLabel.setVisibility(View.VISIBLE);
            update = new UpdateClickListener(this, gameId, packageUrl);
        } else {
            holder.updateLabel.setVisibility(View.GONE);
        }
        // Passing null clears an update action left over from the row's earlier binding, because
        // list views are recycled. setOnGuide above relies on the same reset.
        holder.toolbar.setOnUpdate(update);

        // 设置评论action
        holder.toolbar.setOnComment(new CommentClickListener(this, game));
        
        // 设置详情action
        holder.toolbar.setOnDetail(new DetailClickListener(this, game));
        
        // 设置删除action
        holder.toolbar.setOnDelete(new DeleteClickListener(this, game));
        
        // 根据是否选中切换toolbar和选中状态
        if (id == selectedId && selectedType == 1) {
            holder.toolbar.show();
            // Both row layouts contain ll_download_root, whose selected state is toggled together
            // with the toolbar.
            view.findViewById(R.id.ll_download_root).setSelected(true);
        } else {
            holder.toolbar.hide();
            view.findViewById(R.id.ll_download_root).setSelected(false);
        }
        
        // 记录位置，供点击监听使用
        view.setTag(2131165203, cursor.getPosition());
        view.setOnClickListener(this.itemClickListener);
    }

    /**
     * 构造列表项的视图。
     * 
     * @param context 视图所在的上下文环境。
     * @param cursor 数据源。
     * @param parent 父布局。
     * @return 列表项的视图。
     */
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {

        View view = null;
        
        // 构造view
        int type = this.getItemViewType(cursor.getPosition());
        // Download rows need bindViews to run once, before any bindDownloadItem call, so that
        // their toolbar and child views are set up.
        if (type == 0) { // 下载列表的项
            view = (DownloadItem) LayoutInflater.from(this.context)
                    .inflate(R.layout.download_item_layout, null);
            ((DownloadItem) view).bindViews();
        }
        else if (type == 1) { // 安装游戏列表的项
            // Child views are looked up once per inflated row and kept in the holder stored as the
            // view tag, which bindGameView reads back on every bind.
            ToolbarHolder holder = new ToolbarHolder(this);
            view = this.inflater.inflate(R.layout.gamelist_item_layout, null);
            holder.iconView = (ImageView) view.findViewById(R.id.iv_gamelist_gamelogo);
            holder.nameView = (TextView) view.findViewById(R.id.tv_gamelist_gamename);
            holder.playCountView = (TextView) view.findViewById(R.id.tv_gamelist_gameplaytime);
            holder.playTimeView = (TextView) view.findViewById(R.id.tv_gamelist_gameletter);
            holder.launchView = (TextView) view.findViewById(R.id.tv_gamelist_uploadtime);
            holder.toolbar = (GameToolbarView) view.findViewById(R.id.gtv_toolbar);
            holder.guideLabel = view.findViewById(R.id.gtv_layout_top);
            holder.updateLabel = view.findViewById(R.id.gtv_layout_buttom);
            view.setTag(holder);
        }
        
        // The result is null only for a type other than 0 or 1, and getItemViewType returns only
        // those two.
        return view;
    }

    /**
     * 绑定列表项的数据。
     * 
     * @param view 列表项的根视图。
     * @param context 视图绑定的上下文环境。
     * @param cursor 数据源。
     */
    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        int type = this.getItemViewType(cursor.getPosition());
        // The instanceof check means a recycled view of the other layout is never cast to
        // DownloadItem. Such a view is left unbound.
        if (type == 0 && view instanceof DownloadItem) { // 下载列表的项
            bindDownloadItem((DownloadItem) view, cursor);
        }
        else if (type == 1) { // 安装游戏列表的项
            bindGameView(view, context, cursor);
        }
    }
    
    /**
     * 获得给定位置列表项的类型，对应 {@link #getViewTypeCount()} {@link #newView(Context, Cursor, ViewGroup)}。
     * 
     * @param position 给定的位置。
     * @return 0 下载列表的项；1 安装游戏列表的项。
     */
    @Override
    public int getItemViewType(int position) {

        // Positions below the row count of getCursor(0) are type 0. Later positions are type 1, and so is
        // every position when getCursor(0) returns null. Example: with 3 rows there, positions 0-2 are 0
        // and 3 onward are 1.
        Cursor downloadCursor = ((MyMergeCursor) this.cursor).getCursor(0);
        
        if (downloadCursor != null) {
            if (downloadCursor.getCount() > position) return 0;
        }
        
        return 1;
    }

    /**
     * 获得列表项的类型数量，对应 {@link #getItemViewType(int)} {@link #newView(Context, Cursor, ViewGroup)}。
     * 
     * @return 列表项的类型数量。
     */
    @Override
    public int getViewTypeCount() {
        // Must match the two values from getItemViewType, so the list only recycles each layout
        // into rows of its own type.
        return 2;
    }
    
    /**
     * 设置被选中的列表项。
     * 
     * @param position 选中列表项所在的位置。
     */
    public void setSelectedPosition(int position) {
        
        // A position outside the cursor leaves the selection unchanged and triggers no refresh.
        if (this.cursor.moveToPosition(position)) {
            
            // 取得被选中列表项的类型和id
            int type = this.getItemViewType(position);
            // The selection is stored as _id plus type rather than as a position. With three
            // download rows, selecting position 4 stores type 1 and that game row's _id.
            int itemId = this.cursor.getInt(
                    this.cursor.getColumnIndexOrThrow("_id"));
            
            // 如果当前点击已经被选中，则清除状态，否则选中这一个
            if (itemId == this.selectedId && type == selectedType) {
                // Selecting the already selected row clears it, so a second tap hides the
                // toolbar again.
                this.selectedId = -1;
                this.selectedType = -1;
            }
            else {
                this.selectedId = itemId;
                this.selectedType = type;
            }
            
            // 通知更新视图
            this.notifyDataSetChanged();
        }
    }

    /**
     * Both listeners are created once per adapter and shared by all rows. launchListener reads the
     * package name that bindGameView stores in launchView's tag.
     */
    private View.OnClickListener launchListener = new LaunchClickListener(this);
    
    private View.OnClickListener itemClickListener = new PositionClickListener(this);
}
