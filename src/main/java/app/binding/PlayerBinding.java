/*
 * Builds typed view references for the live player's first layout. inflate inflates the layout
 * with no parent and hands the root to the private constructor, which looks up each view by id
 * once and stores it in a final field. The top-level fields and eight nested holder objects each
 * search the whole inflated tree, so one view can be reached through several fields, and a
 * holder's field is not confined to its panel. No lookup is checked: a view the layout lacks
 * leaves its field null, and a view of a different class than the field's type makes the
 * constructor throw ClassCastException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evrevo.xtreamplayeranddownloader.R;

import org.videolan.libvlc.util.VLCVideoLayout;

/**
 * The live player's layout 1 (R.layout.activity_tv_player1): the category bar, search field and
 * channel list beside the video, and the controls overlay over the video. The player and its tasks
 * reach some views under two names (videoLayout/vlcSurface/videoPanel.videoLayout,
 * channelList/channelListView/recyclerView, controls.epgProgress/epgPanel.epgSeekBar,
 * controls.programTitleText/epgPanel.currentTitle, controls.programInfoText/epgPanel.currentTime,
 * drawer.unlockButton/headerControls.headerIcon, controls.playPauseButton/playerControls.controlIcon,
 * drawer.lockedPanel/lockPanel.lockIcon, loadingView/overlayLayout).
 */
public final class PlayerBinding implements ViewBinding {
   /**
    * The inflated root itself, so the constructor's cast requires the layout's root element to be
    * a ConstraintLayout.
    */
   public final ConstraintLayout rootView;
   public final View channelListGroup;
   public final View directory;
   public final View categoryUp;
   public final View categoryDown;
   public final TextView categoryLabel;
   public final EditText searchInput;
   public final View loadingBar;
   public final RecyclerView categoryList;
   /**
    * One RecyclerView stored three times, because channelListView and recyclerView are set from
    * this field; an adapter or layout manager set through any of the three is seen through the
    * others.
    */
   public final RecyclerView channelList;
   public final RecyclerView channelListView;
   public final RecyclerView recyclerView;
   public final View playerFrame;
   public final VLCVideoLayout videoLayout;
   public final VLCVideoLayout vlcSurface;
   public final View loadingView;
   /**
    * The progress bar pb_l1_loading, the same object as loadingBar, and not the R.id.loading view
    * that loadingView and overlayLayout hold.
    */
   public final View loadingOverlay;
   public final TextView statusText;
   public final TextView recordingText;
   public final TextView titleText;
   public final View overlayView;
   public final View channelInputLayout;
   public final TextView channelInputText;
   /**
    * The same fl_l1_overlay view that drawer.drawerPanel holds.
    */
   public final View controlsOverlay;
   public final View overlayLayout;
   public final MediaRouteButton castButton;
   public final Controls controls;
   public final Drawer drawer;
   public final EpgPanel epgPanel;
   public final HeaderControls headerControls;
   public final PlayerControls playerControls;
   public final LockPanel lockPanel;
   public final StatusBar statusBar;
   public final VideoPanel videoPanel;

   /** The controls over the video. */
   public static final class Controls {
      public final View controlsPanel;
      public final View topActionButton;
      public final TextView channelNameText;
      public final TextView clockText;
      public final View moreButton;
      public final View channelDownButton;
      public final View rewindButton;
      public final View playPauseButton;
      public final View forwardButton;
      public final View channelUpButton;
      public final View seekControls;
      public final View epgProgress;
      public final View programStartText;
      public final View programEndText;
      public final View programTitleText;
      public final View programInfoText;
      public final View lockButton;
      public final View guideButton;
      public final View sideActionButton;
      public final View menuButton;
      public final View recordButton;
      public final View settingsButton;
      public final View stretchButton;
      public final View bottomActionButton;

      /**
       * Each lookup runs findViewById over the whole root, so an id that another holder also looks
       * up (seek_bar, tv_epg_now_title, btn_record, playPauseButton) returns the same object here
       * as there.
       */
      Controls(View root) {
         controlsPanel = root.findViewById(R.id.rl_l1_controls);
         topActionButton = root.findViewById(R.id.btn_back);
         channelNameText = root.findViewById(R.id.tv_l1_channel);
         clockText = root.findViewById(R.id.clock);
         moreButton = root.findViewById(R.id.btn_more);
         channelDownButton = root.findViewById(R.id.btn_prev);
         rewindButton = root.findViewById(R.id.btn_rewind);
         playPauseButton = root.findViewById(R.id.playPauseButton);
         forwardButton = root.findViewById(R.id.btn_forward);
         channelUpButton = root.findViewById(R.id.btn_next);
         seekControls = root.findViewById(R.id.player_times_container);
         // Typed View here, while epgPanel.epgSeekBar holds the same seek_bar as a SeekBar;
         // SeekBar methods need that field or a cast.
         epgProgress = root.findViewById(R.id.seek_bar);
         programStartText = root.findViewById(R.id.tv_epg_start);
         programEndText = root.findViewById(R.id.tv_epg_end);
         programTitleText = root.findViewById(R.id.tv_epg_now_title);
         programInfoText = root.findViewById(R.id.tv_epg_now_time);
         lockButton = root.findViewById(R.id.playerLockIcon);
         guideButton = root.findViewById(R.id.btn_epg);
         sideActionButton = root.findViewById(R.id.btn_list);
         menuButton = root.findViewById(R.id.menuButton);
         recordButton = root.findViewById(R.id.btn_record);
         settingsButton = root.findViewById(R.id.btn_settings);
         stretchButton = root.findViewById(R.id.stretchButton);
         bottomActionButton = root.findViewById(R.id.btn_pip);
      }

      /** The controls panel's visibility. */
      public int getVisibility() {
         // Returns View.VISIBLE, INVISIBLE or GONE for rl_l1_controls; if the layout has no such
         // view the field is null and this throws NullPointerException.
         return controlsPanel.getVisibility();
      }
   }

   /** The lock layer over the video: its panel and unlock button. */
   public static final class Drawer {
      public final View drawerPanel;
      public final View lockedPanel;
      public final View unlockButton;

      Drawer(View root) {
         // The same fl_l1_overlay view as the outer controlsOverlay field.
         drawerPanel = root.findViewById(R.id.fl_l1_overlay);
         lockedPanel = root.findViewById(R.id.rl_l1_locked);
         unlockButton = root.findViewById(R.id.btn_unlock);
      }
   }

   /** The programme now on air and the next one. */
   public static final class EpgPanel {
      public final View epgContainer;
      public final View epgIcon;
      public final SeekBar epgSeekBar;
      public final TextView currentTitle;
      public final TextView currentTime;
      public final TextView nextTitle;
      public final TextView nextTime;

      EpgPanel(View root) {
         epgContainer = root.findViewById(R.id.epg_now_container);
         epgIcon = root.findViewById(R.id.iv_l1_epg);
         // findViewById's generic result is cast to SeekBar on assignment, so if seek_bar is
         // another View class the outer constructor throws ClassCastException.
         epgSeekBar = root.findViewById(R.id.seek_bar);
         currentTitle = root.findViewById(R.id.tv_epg_now_title);
         currentTime = root.findViewById(R.id.tv_epg_now_time);
         nextTitle = root.findViewById(R.id.tv_epg_next_title);
         nextTime = root.findViewById(R.id.tv_epg_next_time);
      }
   }

   /**
    * A one-field holder whose btn_unlock lookup returns the same object as drawer.unlockButton; a
    * View keeps one OnClickListener, so a listener set through either field replaces one set
    * through the other.
    */
   public static final class HeaderControls {
      public final View headerIcon;

      HeaderControls(View root) {
         headerIcon = root.findViewById(R.id.btn_unlock);
      }
   }

   /**
    * A one-field holder for playPauseButton; a click listener set here replaces one set through
    * controls.playPauseButton on the same view.
    */
   public static final class PlayerControls {
      public final View controlIcon;

      PlayerControls(View root) {
         controlIcon = root.findViewById(R.id.playPauseButton);
      }
   }

   /**
    * lockIcon is the locked panel rl_l1_locked itself, not an icon inside it, so a visibility
    * change through this field shows or hides the whole panel.
    */
   public static final class LockPanel {
      public final View lockIcon;

      LockPanel(View root) {
         lockIcon = root.findViewById(R.id.rl_l1_locked);
      }
   }

   /**
    * placeholder is iv_l1_placeholder, and icon is btn_record, the same view as
    * controls.recordButton.
    */
   public static final class StatusBar {
      public final View placeholder;
      public final View icon;

      StatusBar(View root) {
         placeholder = root.findViewById(R.id.iv_l1_placeholder);
         icon = root.findViewById(R.id.btn_record);
      }
   }

   /**
    * statusIcon (iv_l1_status) is looked up nowhere else in this binding.
    */
   public static final class VideoPanel {
      public final View statusIcon;
      public final VLCVideoLayout videoLayout;

      VideoPanel(View root) {
         statusIcon = root.findViewById(R.id.iv_l1_status);
         videoLayout = root.findViewById(R.id.video);
      }
   }

   /**
    * Alias lines come after the field they copy, because Java rejects reading a blank final field
    * before it is definitely assigned. Moving the channelListView line above channelList, for
    * example, would not compile. The holders are built last and read only root, so their order
    * among themselves does not matter.
    */
   private PlayerBinding(View root) {
      rootView = (ConstraintLayout) root;
      channelListGroup = root.findViewById(R.id.channels);
      directory = root.findViewById(R.id.directory);
      categoryUp = root.findViewById(R.id.categoryUp);
      categoryDown = root.findViewById(R.id.categoryDown);
      categoryLabel = root.findViewById(R.id.tv_l1_category);
      searchInput = root.findViewById(R.id.et_search);
      loadingBar = root.findViewById(R.id.pb_l1_loading);
      categoryList = root.findViewById(R.id.recycler_view_categories);
      channelList = root.findViewById(R.id.recycler_view);
      channelListView = channelList;
      recyclerView = channelList;
      playerFrame = root.findViewById(R.id.layout_container);
      videoLayout = root.findViewById(R.id.video);
      vlcSurface = videoLayout;
      loadingView = root.findViewById(R.id.loading);
      loadingOverlay = loadingBar;
      statusText = root.findViewById(R.id.tv_status);
      recordingText = root.findViewById(R.id.tv_recording);
      titleText = root.findViewById(R.id.titleText);
      overlayView = root.findViewById(R.id.v_l1_overlay);
      channelInputLayout = root.findViewById(R.id.ll_l1_input);
      channelInputText = root.findViewById(R.id.tv_l1_input);
      controlsOverlay = root.findViewById(R.id.fl_l1_overlay);
      overlayLayout = loadingView;
      castButton = root.findViewById(R.id.media_route_btn);
      controls = new Controls(root);
      drawer = new Drawer(root);
      epgPanel = new EpgPanel(root);
      headerControls = new HeaderControls(root);
      playerControls = new PlayerControls(root);
      lockPanel = new LockPanel(root);
      statusBar = new StatusBar(root);
      videoPanel = new VideoPanel(root);
   }

   public static PlayerBinding inflate(LayoutInflater inflater) {
      // Inflates with a null parent and attachToRoot false, so the root comes back detached and
      // the layout_ attributes on the layout's root element are not applied.
      return new PlayerBinding(inflater.inflate(R.layout.activity_tv_player1, null, false));
   }

   @Override
   public View getRoot() {
      // Returns the same ConstraintLayout on every call, typed as View by the interface.
      return rootView;
   }
}
