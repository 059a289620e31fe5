/*
 * Shows a two-column grid of recharge amounts, lets the user pick one or enter a custom amount,
 * and feeds the chosen amount into a RechargeController that performs the payment. onCreateView
 * wires the views, the controller and the listeners, then builds the list at once if payment
 * providers are already known, or requests them first: success reaches refreshRechargeList through
 * onProvidersLoaded, and failure closes the activity. refreshRechargeList and
 * onPaymentConfigUpdated both build the item list with a trailing custom-amount entry, select a
 * default item and push its amount into the controller. onItemSelected and bindRechargeItem take
 * the adapter's click and bind arguments. onDestroyView undoes the config listener and EventBus
 * registrations made in onCreateView.
 */
package app.wallet.recharge.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.gifshow.network.degrade.RequestTiming;
import com.kwai.feature.component.commonfragment.baseeditor.BaseEditorFragment;
import com.smile.gifshow.annotation.provider.annotation.Provider;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.model.response.PaymentConfigResponse;
import com.yxcorp.gifshow.plugin.impl.payment.PaymentPlugin;

import app.availability.PluginManager;
import com.smile.gifmaker.R;
import app.config.SwitchConfig;
import app.editor.AmountEditorFragment;
import app.event.RechargeRefreshEvent;
import app.home.permission.ViewInflater;
import app.inject.InjectorProvider;
import app.ad.log.ExpTagHelper;
import app.log.ClientLogger;
import app.log.EventReporter;
import app.page.tab.BaseFragment;
import app.payment.RechargeProvider;
import app.payment.listener.PayResultListener;
import app.payment.listener.PaymentConfigListener;
import app.prefs.RechargePreferences;
import mvps.presenter.PresenterManager;
import app.singleton.SingletonRegistry;
import app.utility.ScreenUtils;
import app.util.CommonUtils;
import app.view.util.AppUtils;
import app.wallet.log.RechargeLogger;
import app.wallet.recharge.PaymentManagerImpl;
import app.wallet.recharge.adapter.RechargeAdapter;
import app.wallet.recharge.helper.RechargeController;
import app.wallet.recharge.presenter.RechargePresenter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RechargeListFragment extends BaseFragment implements InjectorProvider {
   public View rootView;
   /**
    * Read only in onActivityResult, where it gates the delayed list refresh.
    */
   public boolean refreshOnResult;
   /**
    * Set in refreshRechargeList when the last saved recharge amount matches no preset item;
    * onItemSelected then restores that amount into the custom entry.
    */
   public boolean hasCustomAmount;
   public RecyclerView recyclerView;
   public RechargeAdapter<PaymentConfigResponse.RechargeItem> adapter;
   public Button rechargeButton;
   /**
    * After a build, the last element is always the custom-amount entry, and a zero amount marks it
    * as empty.
    */
   public List<PaymentConfigResponse.RechargeItem> rechargeItems;
   public GridLayoutManager layoutManager;
   public RechargeAdapter.GridSpacingDecoration itemDecoration;
   public RechargeController rechargeController;
   public TextView balanceText;
   public PresenterManager presenter;
   public PaymentConfigListener paymentConfigListener = new RechargePaymentConfigListener(this);
   public PayResultListener payResultListener = new RechargePayResultListener(this);
   public RechargeAdapter.OnItemClickListener<PaymentConfigResponse.RechargeItem> itemClickListener = new RechargeItemClickListener(this);
   public RechargeAdapter.ItemBinder<PaymentConfigResponse.RechargeItem> itemBinder = new RechargeItemBinder(this);
   public TextView tipText;
   /**
    * Target value for updateBalance's animation; the text view holds the value currently
    * displayed.
    */
   public long balance;
   public TextView titleText;
   /**
    * Exposed for injection under this tag; onViewCreated resets it to WECHAT each time the view is
    * created.
    */
   @Provider("RECHARGE_SELECTED_PROVIDER")
   public PaymentConfigResponse.PayProvider selectedProvider;

   public void refreshRechargeList() {
      if (this.isAdded()) {
         // A positive amount here means the caller fixed the amount through the "recharge_fen"
         // intent extra, so the grid offers only that one item. fenAmount is reused below as the
         // custom entry's amount.
         long fenAmount = this.rechargeController.moneyFen;
         if (fenAmount > 0L) {
            this.rechargeItems = new ArrayList<>(1);
            PaymentConfigResponse.RechargeItem fixedItem = new PaymentConfigResponse.RechargeItem();
            fixedItem.mMoneyFen = this.rechargeController.moneyFen;
            fixedItem.mKsCoinAmount = this.rechargeController.ksCoinAmount;
            this.rechargeItems.add(fixedItem);
         } else {
            // The custom entry below is added to this same list object that the payment manager
            // returned.
            this.rechargeItems = PluginManager.get(PaymentPlugin.class).getPaymentManager().getRechargeItems();
         }

         List items = this.rechargeItems;
         if (items != null && !items.isEmpty()) {
            // 0 means no saved amount, and that case takes the else branch below.
            long lastMoney = RechargePreferences.PREFERENCES.getLong("last_recharge_money", 0L);
            int foundIndex;
            int defaultIndex;
            PaymentConfigResponse.RechargeItem selected;
            if (lastMoney != 0L) {
               // size() serves as the not-found marker, and after the add below it becomes the
               // index of the custom entry.
               defaultIndex = this.rechargeItems.size();

               for (foundIndex = 0; foundIndex < this.rechargeItems.size(); ++foundIndex) {
                  if (this.rechargeItems.get(foundIndex).mMoneyFen == lastMoney) {
                     defaultIndex = foundIndex;
                     break;
                  }
               }

               // Example: presets 600, 1200 and 3000 fen with a saved 5000 leave defaultIndex at
               // 3, so the custom entry is created holding 5000 and is preselected. A saved 1200
               // gives index 1 and an empty custom entry.
               if (defaultIndex == this.rechargeItems.size()) {
                  this.hasCustomAmount = true;
                  fenAmount = lastMoney;
               } else {
                  fenAmount = 0L;
               }

               // The last item is the custom amount entry
               PaymentConfigResponse.RechargeItem newItem = new PaymentConfigResponse.RechargeItem();
               newItem.mMoneyFen = fenAmount;
               newItem.mKsCoinAmount = ExpTagHelper.fenToKsCoin(fenAmount);
               this.rechargeItems.add(newItem);
               // Read after the add, so an index equal to the old size is valid and points at the
               // custom entry.
               selected = this.rechargeItems.get(defaultIndex);
               foundIndex = defaultIndex;
            } else {
               // With no saved amount the second item is preferred, and the first is used only
               // when it is the sole item.
               if (this.rechargeItems.size() > 1) {
                  defaultIndex = 1;
                  selected = this.rechargeItems.get(1);
               } else {
                  defaultIndex = 0;
                  selected = this.rechargeItems.get(0);
               }

               PaymentConfigResponse.RechargeItem newItem = new PaymentConfigResponse.RechargeItem();
               newItem.mMoneyFen = 0L;
               newItem.mKsCoinAmount = 0L;
               this.rechargeItems.add(newItem);
               foundIndex = defaultIndex;
            }

            // While the bonus is unused, the coupon tip is shown and the first item is forced as
            // the selection, overriding any saved amount.
            if (!PluginManager.get(PaymentPlugin.class).getPaymentManager().isBonusUsed()) {
               this.tipText.setVisibility(View.VISIBLE);
               this.tipText.setText(this.getString(R.string.coupon_tip, PluginManager.get(PaymentPlugin.class).getPaymentManager().getBonusKsCoin()));
               selected = this.rechargeItems.get(0);
               defaultIndex = 0;
            } else {
               defaultIndex = foundIndex;
            }

            // The controller's amount must match the highlighted item, or the payment would charge
            // a different amount than the one shown.
            this.rechargeController.setSelectedAmount(selected.mKsCoinAmount, selected.mMoneyFen);
            this.layoutManager = new GridLayoutManager(this.getContext(), 2);
            this.layoutManager.setSpanSizeLookup(new RechargeSpanSizeLookup(this));
            // Spacing is 5dp converted to pixels, and the bonus flag goes to the decoration, so a
            // change in that flag needs a new decoration, as onPaymentConfigUpdated does.
            this.itemDecoration = new RechargeAdapter.GridSpacingDecoration(2, ScreenUtils.dipToPixel(this.getContext(), 5.0F), PluginManager.get(PaymentPlugin.class).getPaymentManager().isBonusUsed());
            this.recyclerView.addItemDecoration(this.itemDecoration);
            this.recyclerView.setLayoutManager(this.layoutManager);
            this.adapter = new RechargeAdapter<PaymentConfigResponse.RechargeItem>(this.itemBinder);
            this.adapter.itemClickListener = this.itemClickListener;
            this.adapter.items = this.rechargeItems;
            this.recyclerView.setAdapter(this.adapter);
            // The selection is applied only after the adapter is attached, with the index chosen
            // above.
            this.adapter.select(defaultIndex);
         }

         // The button listener is attached even when the list is empty or null and no grid was
         // built.
         this.rechargeButton.setOnClickListener(new RechargeButtonClickListener(this));
      }
   }

   public void updateBalance() {
      // The displayed text is parsed back into a number, which throws NumberFormatException if it
      // is not a plain integer. The animation runs only when the shown value differs from balance.
      if (this.balance != Long.valueOf(this.balanceText.getText().toString())) {
         AppUtils.animateTextValueDefault(this.balanceText, Long.valueOf(this.balanceText.getText().toString()), this.balance);
      }

   }

   @Override
   public Object getObjectByTag(String tag) {
      // Only the "provider" tag yields an object, and a new factory is built on each call.
      return tag.equals("provider") ? new RechargeProviderFactory() : null;
   }

   @Override
   public Map<Class, Object> getObjectsByTag(String tag) {
      // The map always holds the single key RechargeListFragment.class, with a null value for any
      // tag other than "provider".
      HashMap objects = new HashMap();
      if (tag.equals("provider")) {
         objects.put(RechargeListFragment.class, new RechargeProviderFactory());
         return objects;
      } else {
         objects.put(RechargeListFragment.class, null);
         return objects;
      }
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // resultCode -1 is Activity.RESULT_OK, and the refresh also needs refreshOnResult to be set.
      if (requestCode == 17 && resultCode == -1 && this.refreshOnResult) {
         // The refresh is posted on the root view to run 200 ms later rather than running
         // immediately.
         this.rootView.postDelayed(new DelayedRefreshRunnable(this), 200L);
      }

   }

   @Override
   @Nullable
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.rootView = ViewInflater.inflate(inflater, R.layout.recharge_list_fragment_layout, container, false);
      this.titleText = (TextView)this.rootView.findViewById(R.id.title_text);
      this.recyclerView = (RecyclerView)this.rootView.findViewById(R.id.recycler_view);
      this.rechargeButton = (Button)this.rootView.findViewById(R.id.recharge_button);
      this.tipText = (TextView)this.rootView.findViewById(R.id.balance_title);
      this.balanceText = (TextView)this.rootView.findViewById(R.id.my_balance);
      // The host activity must be a GifshowActivity, or this cast throws.
      this.rechargeController = new RechargeController((GifshowActivity)this.getActivity());
      this.rechargeController.payResultListener = this.payResultListener;
      // Balanced by removeConfigListener in onDestroyView.
      PluginManager.get(PaymentPlugin.class).getPaymentManager().addConfigListener(this.paymentConfigListener);
      if (this.getActivity().getIntent() != null) {
         this.rechargeController.source = CommonUtils.getStringExtraSafe(this.getActivity().getIntent(), "source");
         // The extra defaults to 0 when absent, which leaves refreshRechargeList on the preset
         // items.
         long fen = CommonUtils.getLongExtraSafe(this.getActivity().getIntent(), "recharge_fen", 0L);
         this.rechargeController.setSelectedAmount(ExpTagHelper.fenToKsCoin(fen), fen);
      }

      // With providers cached, the list is built synchronously. Otherwise the miss is logged and
      // the list is built later by onProvidersLoaded, or the screen closes through
      // onProvidersLoadFailed.
      if (!CommonUtils.isEmptyCollection((Collection)SingletonRegistry.get(RechargeProvider.class).getProviders())) {
         this.refreshRechargeList();
      } else {
         EventReporter.onEvent("ks://recharge_list", "recharge_provider_null");
         SingletonRegistry.get(RechargeProvider.class).requestProviders(RequestTiming.DEFAULT).subscribe(new ProviderLoadSuccessConsumer(this), new ProviderLoadErrorConsumer(this));
      }

      // Both the field and the text start from the same balance, so updateBalance does nothing
      // until balance changes.
      this.balance = PluginManager.get(PaymentPlugin.class).getPaymentManager().getKsCoinBalance();
      this.balanceText.setText(String.valueOf(PluginManager.get(PaymentPlugin.class).getPaymentManager().getKsCoinBalance()));
      // Registered here and unregistered in onDestroyView, so events arrive only while the view
      // exists.
      EventBus.getDefault().register(this);
      return this.rootView;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      PluginManager.get(PaymentPlugin.class).getPaymentManager().removeConfigListener(this.paymentConfigListener);
      EventBus.getDefault().unregister(this);
      if (this.presenter != null) {
         this.presenter.destroy();
      }

   }

   /**
    * On each refresh event the payment config is requested again, and the result is handled on the
    * main thread. The payment manager must be a PaymentManagerImpl, or the cast throws.
    */
   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public void onEventMainThread(RechargeRefreshEvent event) {
      ((PaymentManagerImpl)PluginManager.get(PaymentPlugin.class).getPaymentManager()).requestPaymentConfig(RequestTiming.DEFAULT).observeOn(AndroidSchedulers.mainThread()).subscribe(new RechargeEventConsumer(this));
   }

   @Override
   public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.selectedProvider = PaymentConfigResponse.PayProvider.WECHAT;
      // The presenter is created once per fragment instance but bound again on every view
      // creation.
      if (this.presenter == null) {
         this.presenter = new PresenterManager();
         this.presenter.add(new RechargePresenter());
         this.presenter.create(view);
      }

      this.presenter.bind(new Object[]{this});
      // The switch is off by default, and when on it logs the referring page and page2, or only
      // the prefix when no refer package exists.
      if (SwitchConfig.ConfigHolder.INSTANCE.getBoolean("enableRechargeKscoinByOrderPay", false)) {
         StringBuilder referUrl = new StringBuilder("refer url :");
         ClientEvent.UrlPackage urlPackage = ClientLogger.getReferUrlPackage();
         if (urlPackage != null) {
            referUrl.append("page=");
            referUrl.append(urlPackage.page);
            referUrl.append("&page2=");
            referUrl.append(urlPackage.page2);
         }

         ClientLogger.logCustomEvent("RechargeKwaiCoin", referUrl.toString());
      }

   }

   @Override
   public int getCategory() {
      return 6;
   }

   @Override
   public int getPage() {
      return 11;
   }

   /**
    * The response is ignored, and the list is rebuilt from the payment manager's current state.
    */
   public void onProvidersLoaded(PaymentConfigResponse response) throws Exception {
      this.refreshRechargeList();
   }

   /**
    * Needs adapter, layoutManager and itemDecoration from an earlier refreshRechargeList, since it
    * only swaps their contents. Unlike that method, it ignores the fixed and saved amounts,
    * appends an empty custom entry, hides the tip and selects the second item, or the first if it
    * is the only one.
    */
   public void onPaymentConfigUpdated(PaymentConfigResponse response) throws Exception {
      this.rechargeItems = PluginManager.get(PaymentPlugin.class).getPaymentManager().getRechargeItems();
      if (this.rechargeItems != null && this.rechargeItems.size() != 0) {
         PaymentConfigResponse.RechargeItem newItem = new PaymentConfigResponse.RechargeItem();
         newItem.mMoneyFen = 0L;
         newItem.mKsCoinAmount = 0L;
         this.rechargeItems.add(newItem);
         // The old decoration is removed before the new one is added, so spacing is not applied
         // twice.
         this.recyclerView.removeItemDecoration(this.itemDecoration);
         this.itemDecoration = new RechargeAdapter.GridSpacingDecoration(2, ScreenUtils.dipToPixel(this.getContext(), 5.0F), PluginManager.get(PaymentPlugin.class).getPaymentManager().isBonusUsed());
         this.recyclerView.addItemDecoration(this.itemDecoration);
         this.layoutManager.setSpanSizeLookup(new ReloadedSpanSizeLookup(this));
         int selectedIndex = 0;
         if (this.rechargeItems.size() > 1) {
            selectedIndex = 1;
         }

         this.adapter.items = this.rechargeItems;
         this.tipText.setVisibility(View.GONE);
         this.adapter.select(selectedIndex);
         this.adapter.notifyDataSetChanged();
         this.rechargeController.setSelectedAmount(this.rechargeItems.get(selectedIndex).mKsCoinAmount, this.rechargeItems.get(selectedIndex).mMoneyFen);
      }

   }

   /**
    * A null error is logged as "unknown". The activity is finished only while the fragment is
    * still attached.
    */
   public void onProvidersLoadFailed(Throwable error) throws Exception {
      String message;
      if (error != null) {
         message = error.toString();
      } else {
         message = "unknown";
      }

      EventReporter.onEvent("ks://recharge_list", "recharge", "error", message);
      if (this.isAdded()) {
         this.getActivity().finish();
      }
   }

   public void onItemSelected(RechargeAdapter.ItemViewHolder holder, PaymentConfigResponse.RechargeItem item, int position) {
      // The last item opens the editor for a custom amount
      if (position == this.adapter.getItemCount() - 1) {
         BaseEditorFragment.Builder builder = new BaseEditorFragment.Builder().setEnableAtFriends(false).setEnableEmoji(false)
               .setCancelWhileKeyboardHidden(false)
               .setFinishButtonText(this.getActivity().getString(R.string.confirm))
               .setKeyboardType(2).setShowEmojiFirst(false)
               .setHintText(this.getActivity().getString(R.string.recharge_input_money_tip));
         AmountEditorFragment editorFragment = new AmountEditorFragment();
         editorFragment.setArguments(builder.build());
         editorFragment.editorListener = new CustomAmountInputListener(this);
         editorFragment.show(this.getActivity().getSupportFragmentManager(), RechargeListFragment.class.getName());
      } else {
         // Choosing a preset resets the custom entry. It gets back the saved last amount when that
         // amount was off-list and the entry does not hold the bonus amount; otherwise it gets 0,
         // which bindRechargeItem shows as the custom label.
         PaymentConfigResponse.RechargeItem customItem = this.adapter.items.get(this.adapter.getItemCount() - 1);
         long customMoney = 0L;
         if (this.hasCustomAmount && customItem.mMoneyFen != PluginManager.get(PaymentPlugin.class).getPaymentManager().getBonusMoneyFen()) {
            customMoney = RechargePreferences.PREFERENCES.getLong("last_recharge_money", 0L);
         }

         customItem.mMoneyFen = customMoney;
         customItem.mKsCoinAmount = ExpTagHelper.fenToKsCoin(customMoney);
         this.rechargeController.setSelectedAmount(item.mKsCoinAmount, item.mMoneyFen);
         RechargeLogger.logItemSelected(item);
      }
   }

   public void bindRechargeItem(RechargeAdapter.ItemViewHolder holder, PaymentConfigResponse.RechargeItem item, int position) {
      // There are three labels: 0 fen shows the custom-recharge text, the bonus amount shows coins
      // plus bonus coins such as "<coins>+<bonus>", and any other amount shows its yuan value and
      // the item's coin amount.
      long moneyFen = item.mMoneyFen;
      if (moneyFen == 0L) {
         holder.textView.setText(R.string.custom_recharge);
      } else if (moneyFen == PluginManager.get(PaymentPlugin.class).getPaymentManager().getBonusMoneyFen()) {
         TextView textView = holder.textView;
         long yuan = (long)ExpTagHelper.fenToYuan(item.mMoneyFen);
         StringBuilder coins = new StringBuilder();
         coins.append(ExpTagHelper.fenToKsCoin(item.mMoneyFen));
         coins.append("+");
         coins.append(PluginManager.get(PaymentPlugin.class).getPaymentManager().getBonusKsCoin());
         textView.setText(this.getString(R.string.fen_to_yuan_kwai_coins, yuan, coins.toString()));
      } else {
         holder.textView.setText(this.getString(R.string.fen_to_yuan_kwai_coins, (long)ExpTagHelper.fenToYuan(item.mMoneyFen), item.mKsCoinAmount));
      }

      // The background follows the holder's selected position, so a selection change shows only
      // once the affected items are bound again.
      if (holder.selectedPosition() == position) {
         holder.itemView.setBackgroundResource(R.drawable.kwai_coins_recharge_selected);
      } else {
         holder.itemView.setBackgroundResource(R.drawable.kwai_coins_recharge_normal);
      }

   }
}
