/*
 * Base fragment for pages in a slide pager, built on two pairs of one-shot transitions: tryStart
 * and tryStop flip isPrepared and call onAttached or onDetached, while tryShow and tryHide flip
 * isVisibleToUser and call onShown or onHidden. Each call acts only on a real change, so repeated
 * calls are no-ops. Starting and showing wait while a pager exists and disallows attaching.
 * onCreateView resolves the pager, and onDestroyView hides and then stops.
 */
package app.detail.photo;

import com.smile.gifmaker.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.tube.slideplay.pager.TubePlayViewPager;

import app.page.tab.BaseFragment;
import app.detail.GlobalPlayParams;
import app.detail.attach.DetailAttachListener;
import app.utility.StringUtils2;

public abstract class BaseSlidePlayFragment extends BaseFragment implements DetailAttachListener {
   public View contentView;
   public boolean isProfileFeed;
   public boolean isPrepared;
   public boolean isSlideCreate;
   public boolean isViewCreated;
   public boolean isVisibleToUser;
   public int pageType;
   /**
    * Built as pageType, a dash and the current epoch milliseconds (pageType 3 gives "3-" followed
    * by the time), and rebuilt on every show and hide.
    */
   public String pageSessionId;
   @Nullable
   public TubePlayViewPager viewPager;

   public boolean isEnabled() {
      return true;
   }

   @Override
   public String getPageSessionId() {
      // An unset or empty id is created on first read, so callers never get an empty one.
      if (StringUtils2.isEmpty((CharSequence)this.pageSessionId)) {
         this.refreshPageSessionId();
      }

      return this.pageSessionId;
   }

   public void tryStart() {
      if (this.isEnabled()) {
         // Without a pager, or while the pager allows attaching
         if (this.viewPager == null || this.viewPager.canAttach) {
            if (!this.isPrepared) {
               this.isPrepared = true;
               this.onAttached();
            }

         }
      }
   }

   public void tryShow() {
      if (this.isEnabled()) {
         if (this.viewPager == null || this.viewPager.canAttach) {
            if (!this.isVisibleToUser) {
               this.isVisibleToUser = true;
               this.refreshPageSessionId();
               this.onShown();
            }

         }
      }
   }

   /**
    * Hiding does not check the pager, so a page can still be hidden after its pager disallows
    * attaching.
    */
   public void tryHide() {
      if (this.isEnabled()) {
         if (this.isVisibleToUser) {
            this.isVisibleToUser = false;
            this.refreshPageSessionId();
            this.onHidden();
         }
      }
   }

   public void tryStop() {
      if (this.isEnabled()) {
         if (this.isPrepared) {
            this.isPrepared = false;
            this.onDetached();
         }
      }
   }

   @Override
   public boolean isStaticPage() {
      return false;
   }

   @Override
   public void onActivityCreated(@Nullable Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      this.isViewCreated = true;
      // Pages created by sliding skip this; other pages put their url package with page params
      // into the pager's global log params.
      if (!this.isSlideCreate) {
         ClientEvent.UrlPackage up = ((GifshowActivity)this.getActivity()).getKwaiPageLogger().buildUrlPackage();
         up.params = this.getPageParams();
         if (this.viewPager != null && this.viewPager.getGlobalParams() != null) {
            this.viewPager.getGlobalParams().logParams.urlPackage = up;
         }
      }

   }

   public final void refreshPageSessionId() {
      StringBuilder builder = new StringBuilder();
      builder.append(this.pageType);
      builder.append("-");
      builder.append(System.currentTimeMillis());
      this.pageSessionId = builder.toString();
   }

   @Override
   @Nullable
   public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      // Resolution order: the container if it is the pager, else a lookup by id in the activity.
      if (container instanceof TubePlayViewPager) {
         this.viewPager = (TubePlayViewPager)container;
      }

      if (this.viewPager == null) {
         this.viewPager = (TubePlayViewPager)this.getActivity().findViewById(R.id.tube_slide_play_view_pager);
      }

      // With no pager at all, the activity is closed unless it is already finishing.
      if (this.viewPager == null && !this.getActivity().isFinishing()) {
         this.getActivity().finish();
      }

      if (this.getArguments() != null) {
         Bundle bundle = this.getArguments();
         // True only when the create type argument equals "create_type_slide"; a missing argument
         // leaves it false.
         this.isSlideCreate = StringUtils2.equals((CharSequence)bundle.getString("key_create_type"), (CharSequence)"create_type_slide");
         this.isProfileFeed = this.getArguments().getBoolean("KEY_PROFILE_FEED_ON", false);
      }

      return super.onCreateView(inflater, container, savedInstanceState);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.isViewCreated = false;
      // Hiding comes before stopping, so onHidden runs ahead of onDetached.
      this.tryHide();
      this.tryStop();
   }
}
