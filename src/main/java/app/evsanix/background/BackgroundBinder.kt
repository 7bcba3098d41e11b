/*
 * Serves as one multipurpose object: each constructor sets an integer kind and a payload, and each
 * callback or helper casts that payload to the type it needs, so an instance only works for the
 * methods that match how it was built. The largest path turns div Background models into
 * BackgroundSpec values with toSpec. It then compares those specs with the ones cached in view
 * tags, builds LayerDrawables in createLayers from an ImageLoader payload, and installs them
 * through setBackgroundLayers while keeping a native animation layer on top. observeBackgrounds
 * subscribes a callback to the same expressions toSpec evaluates, so value changes can lead to a
 * rebind. The other methods handle ad events, a purchase query, an image pick result, a
 * last-location call over a binder proxy, tree serialization and route removal, each through its
 * own payload type.
 */
package app.evsanix.background

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.location.Location
import android.net.Uri
import android.os.Parcel
import android.preference.PreferenceManager
import android.util.DisplayMetrics
import android.util.StateSet
import android.view.View
import android.widget.Toast

import actions.ActionHandler

import activityresult.ResultCallback

import analogclock.wallpaper.ClockSettings
import analogclock.wallpaper.WidgetUtils

import api.InterstitialHolder

import backgrounds.BackgroundSpec
import backgrounds.BlurFilterSpec
import backgrounds.CenterSpec
import backgrounds.DivBackgroundSource
import backgrounds.DivBackgroundTarget
import backgrounds.FilterSpec
import backgrounds.FixedCenter
import backgrounds.FixedRadius
import backgrounds.ImageBackgroundCallback
import backgrounds.ImageBackgroundSpec
import backgrounds.LinearGradientSpec
import backgrounds.NinePatchImageCallback
import backgrounds.NinePatchSpec
import backgrounds.RadialGradientSpec
import backgrounds.RelativeCenter
import backgrounds.RelativeRadius
import backgrounds.SimpleFilterSpec
import backgrounds.SolidSpec

import com.android.billingclient.api.Purchase
import com.yandex.mobile.ads.R
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener
import com.yandex.mobile.ads.rewarded.Reward
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener

import connection.PooledConnections

import divcore.BindingContext
import divcore.DivView

import divdata.Background
import divdata.BackgroundImage
import divdata.BackgroundLinearGradient
import divdata.BackgroundNinePatch
import divdata.BackgroundRadialGradient
import divdata.BackgroundSolid
import divdata.BlurImageFilter
import divdata.Border
import divdata.Delimiter
import divdata.DelimiterOrientation
import divdata.FixedRadialCenter
import divdata.FixedRadialRadius
import divdata.HorizontalAlignment
import divdata.ImageScale
import divdata.RadialCenter
import divdata.RelativeRadialCenter
import divdata.RelativeRadialRadius
import divdata.RelativeRadiusType
import divdata.SimpleImageFilter
import divdata.SizeUnit
import divdata.VerticalAlignment

import divutils.DivSizeUtils

import drawables.FixedRadiusParam
import drawables.LinearGradientDrawable
import drawables.NinePatchImageDrawable
import drawables.RadialGradientDrawable
import drawables.RelativeRadiusParam
import drawables.ScalingImageDrawable

import expressions.ExpressionResolver

import functions.ChangeCallback

import gradient.RadiusParam

import http.HttpRoute

import image.loader.ImageLoader

import java.io.BufferedWriter
import java.io.IOException
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit

import location.LocationClient
import location.ParcelReader

import locationapi.LastLocationRequest

import output.NodeSerializer

import remote.RemoteCall

import resources.DrawableLoader

import scheduling.TaskScheduler

import serialization.TreeWriter
import serialization.WriterConfig

import shared.DivBindingUtils
import app.compat.PurchasesResponseListener
import app.compat.BillingResult

import state.StateSource

import app.compat.b_2

import style_7.brandanalogclock_7.AdsVideoYandex
import style_7.brandanalogclock_7.SetImage

import subscriptions.SubscriptionCollector

import tasks.TaskResultHolder

import tree.TreeNode

import util.AdsHelper

import views.BorderAwareView
import views.DelimiterView

class BackgroundBinder : RemoteCall, NodeSerializer, InterstitialAdEventListener, RewardedAdEventListener,
    RewardedAdLoadListener, ResultCallback, PurchasesResponseListener {
  /**
   * Holds the object that the methods cast to their needed type; a method called on an instance
   * built with another payload type fails with a ClassCastException.
   */
  @JvmField
  val payload: Any?
  @JvmField
  var kind: Int

  /**
   * Picks a default container from kind: 4 gives a Rect, 12 a WeakHashMap, 15 a PooledConnections
   * timed in minutes, 16 a LinkedHashSet, and any other value a ConcurrentLinkedQueue.
   */
  constructor(kind: Int) {
    this.kind = kind

    this.payload = when (kind) {
      4 -> Rect()
      12 -> WeakHashMap<Any, Any>()
      15 -> PooledConnections(TaskScheduler.shared, TimeUnit.MINUTES)
      16 -> LinkedHashSet<Any>()
      else -> ConcurrentLinkedQueue<Any>()
    }
  }

  /**
   * Stores the payload unchanged; onAdLoaded uses this form with kind 18 and the current binder as
   * payload, which onRewarded later unwraps.
   */
  constructor(kind: Int, payload: Any?) {
    this.kind = kind

    this.payload = payload
  }

  /**
   * Kind 5 instances are the ones createLayers needs, since it casts the payload to ImageLoader
   * for every image or nine-patch layer.
   */
  constructor(imageLoader: ImageLoader) {
    this.kind = 5

    this.payload = imageLoader
  }

  /**
   * Delegates to the PooledConnections constructor, so the result has kind 15 and the given time
   * unit instead of minutes.
   */
  constructor(unit: TimeUnit) : this(PooledConnections(TaskScheduler.shared, unit))

  constructor(source: StateSource) {
    this.kind = 11

    // Stores the holder that DivBindingUtils.toHolder builds from the source, not the source
    // itself.
    this.payload = DivBindingUtils.toHolder(source)
  }

  constructor(connections: PooledConnections) {
    this.kind = 15

    this.payload = connections
  }

  constructor(source: DivBackgroundSource) {
    this.kind = 6

    this.payload = source
  }

  constructor(target: DivBackgroundTarget) {
    this.kind = 7

    this.payload = target
  }

  constructor(handler: ActionHandler) {
    this.kind = 2

    this.payload = handler
  }

  /**
   * Handles a picked image: a null result is ignored, otherwise the URI string becomes the clock
   * label and the preview is rebuilt from it.
   */
  override fun onResult(result: Any?) {
    val uri = result as Uri?
    if (uri != null) {
      val set_image = payload as SetImage

      set_image.clockView.clockSettings.label = uri.toString()

      val bitmap: Bitmap? = set_image.selectedBitmap
      if (bitmap != null) {
        // Recycles the previous bitmap before decoding the next one, so two full bitmaps are not
        // held at once.
        bitmap.recycle()
        set_image.selectedBitmap = null
      }

      // Decodes from the label that was just set, so the stored label and the shown bitmap always
      // refer to the same URI.
      set_image.selectedBitmap = WidgetUtils.decodeBackground(set_image, set_image.clockView.clockSettings.label)

      set_image.refreshPreview()
    }
  }

  /**
   * Converts each background to a spec, treating a null list as empty, and uses List equality on
   * the specs plus an identity-or-equals check on the extra drawable to decide whether to rebuild.
   */
  fun bindDefaultBackground(drawable: Drawable?, view: View, context: BindingContext, list: List<Background?>?) {
    val displayMetrics = view.resources.displayMetrics
    val resolver = context.resolver
    val specs: List<BackgroundSpec> =
        list?.map { background -> toSpec(background, context.divView, displayMetrics, resolver) } ?: emptyList()
    val tag = view.getTag(R.id.div_default_background_list_tag)
    val oldSpecs = if (tag is List<*>) tag else null
    val oldLayer = getAdditionalLayer(view)
    // Rebuilds the background only when its inputs changed since the last bind.
    if (oldSpecs != specs || oldLayer != drawable) {
      // With no specs and no extra drawable, createLayers returns null and the view gets an empty
      // LayerDrawable.
      setBackgroundLayers(view, createLayers(drawable, view, context, specs))
      view.setTag(R.id.div_default_background_list_tag, specs)
      // Clears the focused list so that a later bindFocusedBackground sees a difference and
      // rebuilds its state list.
      view.setTag(R.id.div_focused_background_list_tag, null)
      view.setTag(R.id.div_additional_background_layer_tag, drawable)
    }
  }

  /**
   * Builds a StateListDrawable with a focused entry and an optional fallback, caching the default
   * list, the focused list and the extra drawable in view tags so that unchanged input skips the
   * rebuild.
   */
  fun bindFocusedBackground(
      view: View,
      context: BindingContext,
      drawable: Drawable?,
      list: List<Background?>?,
      focusedList: List<Background?>
  ) {
    val displayMetrics = view.resources.displayMetrics
    val divView = context.divView
    val resolver = context.resolver
    val specs: List<BackgroundSpec> =
        list?.map { background -> toSpec(background, divView, displayMetrics, resolver) } ?: emptyList()
    val focusedSpecs = focusedList.map { background -> toSpec(background, divView, displayMetrics, resolver) }
    val defaultTag = view.getTag(R.id.div_default_background_list_tag)
    val oldSpecs = if (defaultTag is List<*>) defaultTag else null
    val focusedTag = view.getTag(R.id.div_focused_background_list_tag)
    val oldFocusedSpecs = if (focusedTag is List<*>) focusedTag else null
    val oldLayer = getAdditionalLayer(view)
    if (oldSpecs != specs || oldFocusedSpecs != focusedSpecs || oldLayer != drawable) {
      val stateDrawable = StateListDrawable()
      // The focused state is added first because StateListDrawable uses the first matching entry,
      // and the wildcard added next would otherwise match the focused state too.
      stateDrawable.addState(
          intArrayOf(android.R.attr.state_focused), createLayers(drawable, view, context, focusedSpecs))
      // The wildcard entry is added only when there is a default list or an extra drawable, so a
      // view with neither shows a background only while focused.
      if (list != null || drawable != null) {
        stateDrawable.addState(StateSet.WILD_CARD, createLayers(drawable, view, context, specs))
      }
      setBackgroundLayers(view, stateDrawable)
      view.setTag(R.id.div_default_background_list_tag, specs)
      view.setTag(R.id.div_focused_background_list_tag, focusedSpecs)
      view.setTag(R.id.div_additional_background_layer_tag, drawable)
    }
  }

  /**
   * Looks up the last location through the connected client's service proxy and completes the
   * holder's task with the Location read from the reply, which may be null.
   */
  override fun onSuccess(
      gmsClient: com.google.android.gms.common.internal.BaseGmsClient,
      callback: Any?
  ) {
    val request: LastLocationRequest = payload as LastLocationCall
    val client = gmsClient as LocationClient
    val holder = callback as TaskResultHolder
    val connectionInfo = client.connectionInfo
    val features = connectionInfo?.features
    val required = LocationFeatures.lastLocationFeature
    var supported = false
    val count = features?.size ?: 0
    var index = 0
    // Scans the connection's feature list for the required feature and stops at the first match; a
    // null feature list gives a count of 0, so the other transaction is used.
    while (index < count) {
      if (features!![index] != required) {
        index++
        continue
      }
      if (index >= 0) {
        supported = true
      }
      break
    }
    val service = client.service
    val location: Location?
    if (supported) {
      // The supported path writes the request tag after the interface token, while the other path
      // sends the token alone with a different transaction code.
      val connector = service.connector
      connector.client.checkConnected()
      val proxy = connector.getService()
      val parcel = Parcel.obtain()
      // The interface token goes first so the remote side can check that the call is meant for
      // this proxy's descriptor.
      parcel.writeInterfaceToken(proxy.descriptor)
      parcel.writeString(request.tag)
      val reply = proxy.transact(parcel, 80)
      location = ParcelReader.readTyped(reply, Location.CREATOR) as Location?
      reply.recycle()
    } else {
      val connector = service.connector
      connector.client.checkConnected()
      val proxy = connector.getService()
      val parcel = Parcel.obtain()
      parcel.writeInterfaceToken(proxy.descriptor)
      val reply = proxy.transact(parcel, 7)
      location = ParcelReader.readTyped(reply, Location.CREATOR) as Location?
      reply.recycle()
    }
    // The result is set even when the reply carried no Location, so the waiting task always
    // completes once the transaction returns.
    holder.completion.setResult(location)
  }

  /**
   * Synchronized on this instance and needs a MutableSet payload, such as the LinkedHashSet
   * created for kind 16; removing a route that is absent leaves the set unchanged.
   */
  @Synchronized
  fun removeRoute(route: HttpRoute) {
    @Suppress("UNCHECKED_CAST")
    (payload as MutableSet<Any?>).remove(route)
  }

  /**
   * Builds a TreeWriter from the WriterConfig payload's indent, newline, lenient and
   * serializeNulls settings, then writes, finishes and flushes; IOException propagates to the
   * caller.
   */
  @Throws(IOException::class)
  fun writeNode(node: TreeNode, writer: BufferedWriter) {
    val config = payload as WriterConfig
    val treeWriter = TreeWriter(writer, config.indent, config.newline, config.lenient, config.serializeNulls)
    treeWriter.write(node)
    treeWriter.finish()
    treeWriter.output.flush()
  }

  /**
   * Builds one drawable per spec in list order, appends the extra drawable last so it draws above
   * the others, and returns null when there is nothing to draw.
   */
  fun createLayers(drawable: Drawable?, view: View, context: BindingContext, list: List<BackgroundSpec>): LayerDrawable? {
    // mutate gives the drawable its own state, so the alpha or bounds changes made by this view do
    // not affect other users of the same drawable.
    drawable?.mutate()
    val layers = ArrayList<Drawable>()
    for (spec in list) {
      val imageLoader = payload as ImageLoader
      val divView = context.divView
      val layer: Drawable
      if (spec is ImageBackgroundSpec) {
        val imageDrawable = ScalingImageDrawable()
        // Alpha is a 0..1 fraction scaled to 0..255 with truncation, so 0.5 becomes 127.
        imageDrawable.setAlpha((spec.alpha * 255).toInt())
        // Scale ordinals map as 0 to 3, 2 to 2 and 3 to 4, while ordinal 1 and any other value
        // fall back to 1.
        imageDrawable.scaleMode = when (spec.scale.ordinal) {
          0 -> 3
          2 -> 2
          3 -> 4
          else -> 1
        }
        // Alignment ordinals 1 and 2 map to 2 and 3, and ordinal 0 and any other value map to 1;
        // the vertical mapping below follows the same rule.
        imageDrawable.alignmentHorizontal = when (spec.alignmentHorizontal.ordinal) {
          1 -> 2
          2 -> 3
          else -> 1
        }
        imageDrawable.alignmentVertical = when (spec.alignmentVertical.ordinal) {
          1 -> 2
          2 -> 3
          else -> 1
        }
        val imageUrl = spec.imageUrl.toString()
        // The drawable is returned empty and filled in when the loader's callback delivers the
        // image; registering the reference with divView ties the load to this view.
        val reference = imageLoader.loadImage(
            imageUrl, ImageBackgroundCallback(view, context, spec, imageDrawable, context.divView))
        divView.addLoadReference(reference, view)
        layer = imageDrawable
      } else if (spec is NinePatchSpec) {
        val ninePatchDrawable = NinePatchImageDrawable()
        val imageUrl = spec.imageUrl.toString()
        val reference = imageLoader.loadImage(imageUrl, NinePatchImageCallback(divView, ninePatchDrawable, spec, 0))
        divView.addLoadReference(reference, view)
        layer = ninePatchDrawable
      } else if (spec is SolidSpec) {
        layer = ColorDrawable(spec.color)
      } else if (spec is LinearGradientSpec) {
        layer = LinearGradientDrawable(spec.angle.toFloat(), spec.colors)
      } else {
        // Any spec type other than the four handled ones throws NoWhenBranchMatchedException.
        if (spec !is RadialGradientSpec) {
          throw NoWhenBranchMatchedException()
        }
        val radius = spec.radius
        val radiusParam: RadiusParam
        if (radius is FixedRadius) {
          radiusParam = FixedRadiusParam(radius.radius)
        } else {
          if (radius !is RelativeRadius) {
            throw NoWhenBranchMatchedException()
          }
          // Relative radius type ordinals 0 to 3 become codes 1 to 4, and any other ordinal
          // throws.
          val type = when (radius.type.ordinal) {
            0 -> 1
            1 -> 2
            2 -> 3
            3 -> 4
            else -> throw NoWhenBranchMatchedException()
          }
          radiusParam = RelativeRadiusParam(type)
        }
        val centerX = spec.centerX.toCenterParam()
        val centerY = spec.centerY.toCenterParam()
        val colors = spec.colors.toIntArray()
        layer = RadialGradientDrawable(radiusParam, centerX, centerY, colors)
      }
      val mutated = layer.mutate()
      if (mutated != null) {
        layers.add(mutated)
      }
    }
    val allLayers = layers.toMutableList()
    if (drawable != null) {
      allLayers.add(drawable)
    }
    return if (allLayers.isNotEmpty()) LayerDrawable(allLayers.toTypedArray()) else null
  }

  override fun onAdClicked() {
  }

  /**
   * Only kind 17 reacts, passing the activity of the InterstitialHolder payload to
   * AdsHelper.onAdClosed.
   */
  override fun onAdDismissed() {
    when (kind) {
      17 -> AdsHelper.onAdClosed((payload as InterstitialHolder).activity)
    }
  }

  /**
   * The payload must be the ad activity; it shows an error toast and finishes the activity.
   */
  override fun onAdFailedToLoad(adRequestError: AdRequestError) {
    val context = payload as AdsVideoYandex

    Toast.makeText(context, style_7.brandanalogclock_7.R.string.error, Toast.LENGTH_LONG).show()
    context.finish()
  }

  override fun onAdFailedToShow(adError: AdError) {
  }

  override fun onAdImpression(impressionData: ImpressionData?) {
  }

  override fun onAdLoaded(rewardedAd: RewardedAd) {
    // The listener is a new kind-18 binder wrapping this one, so onRewarded on it can reach this
    // binder's activity through two payload casts.
    rewardedAd.setAdEventListener(BackgroundBinder(18, this))
    rewardedAd.show(payload as AdsVideoYandex)
  }

  override fun onAdShown() {
  }

  /**
   * Acts only when the response code is 0; if any purchase lists the item "pro" with b() equal to
   * 1 it returns, otherwise the shared flag is reset and all default shared preferences of the b_2
   * context are cleared, which also happens for an empty list.
   */
  override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase>) {
    if (billingResult.responseCode == 0) {
      for (purchase in purchases) {
        for (item in purchase.a()) {
          if (item == "pro" && purchase.b() == 1) return
        }
      }

      ClockSettings.sharedFlag = false
      val sharedPreferences =
          PreferenceManager.getDefaultSharedPreferences((payload as b_2).context as Context)
      sharedPreferences.edit().clear().apply()
    }
  }

  /**
   * Runs on the kind-18 wrapper: its payload is the outer binder, whose payload is the activity
   * that gets the result -1, which is Activity.RESULT_OK, before it finishes.
   */
  override fun onRewarded(reward: Reward) {
    val intent = Intent()

    val activity = (payload as BackgroundBinder).payload as AdsVideoYandex

    activity.setResult(-1, intent)
    Toast.makeText(activity, android.R.string.ok, Toast.LENGTH_LONG).show()
    activity.finish()
  }

  companion object {
    /**
     * Subscribes the callback to each expression that toSpec evaluates for each background; a null
     * list adds nothing, and null or unknown entries are skipped because the when has no else
     * branch.
     */
    @JvmStatic
    fun observeBackgrounds(
        list: List<Background?>?,
        resolver: ExpressionResolver,
        subscriptions: SubscriptionCollector,
        callback: ChangeCallback
    ) {
      if (list != null) {
        for (background in list) {
          when (background) {
            is BackgroundSolid -> subscriptions.addSubscription(background.value.color.observe(resolver, callback))
            is BackgroundImage -> {
              val image = background.value
              subscriptions.addSubscription(image.alpha.observe(resolver, callback))
              subscriptions.addSubscription(image.imageUrl.observe(resolver, callback))
              subscriptions.addSubscription(image.alignmentHorizontal.observe(resolver, callback))
              subscriptions.addSubscription(image.alignmentVertical.observe(resolver, callback))
              subscriptions.addSubscription(image.preloadRequired.observe(resolver, callback))
              subscriptions.addSubscription(image.scale.observe(resolver, callback))
              val filters = image.filters
              if (filters != null) {
                for (filter in filters) {
                  if (filter is BlurImageFilter) {
                    subscriptions.addSubscription(filter.value.radius.observe(resolver, callback))
                  }
                }
              }
            }
            is BackgroundLinearGradient -> {
              val gradient = background.value
              subscriptions.addSubscription(gradient.angle.observe(resolver, callback))
              val colors = gradient.colors
              subscriptions.addSubscription(colors?.observe(resolver, callback))
              val colorPoints = gradient.colorPoints
              if (colorPoints != null) {
                for (colorPoint in colorPoints) {
                  DivBindingUtils.observeColorPoint(subscriptions, colorPoint, resolver, callback)
                }
              }
            }
            is BackgroundRadialGradient -> {
              val gradient = background.value
              subscriptions.addSubscription(gradient.colors.observe(resolver, callback))
              DivBindingUtils.observeCenter(subscriptions, gradient.centerX, resolver, callback)
              DivBindingUtils.observeCenter(subscriptions, gradient.centerY, resolver, callback)
              val radius = gradient.radius
              if (radius != null) {
                // A fixed radius subscribes its unit and its value, and a relative one its type;
                // any other radius kind skips to the next background through continue.
                val expression = if (radius is FixedRadialRadius) {
                  val size = radius.value
                  subscriptions.addSubscription(size.unit.observe(resolver, callback))
                  size.value
                } else if (radius is RelativeRadialRadius) {
                  radius.value.type
                } else {
                  continue
                }
                subscriptions.addSubscription(expression.observe(resolver, callback))
              }
            }
            is BackgroundNinePatch -> {
              val ninePatch = background.value
              subscriptions.addSubscription(ninePatch.imageUrl.observe(resolver, callback))
              // Without insets only the image URL subscription is added, and the loop moves on to
              // the next background.
              val insets = ninePatch.insets ?: continue
              subscriptions.addSubscription(insets.left.observe(resolver, callback))
              subscriptions.addSubscription(insets.top.observe(resolver, callback))
              subscriptions.addSubscription(insets.right.observe(resolver, callback))
              subscriptions.addSubscription(insets.bottom.observe(resolver, callback))
            }
          }
        }
      }
    }

    /**
     * A BorderAwareView applies the border itself; for other views the elevation is always
     * assigned, so a view that loses its shadow is reset to 0.
     */
    @JvmStatic
    fun bindShadow(view: View, context: BindingContext, border: Border?) {
      if (view is BorderAwareView) {
        (view as BorderAwareView).applyBorder(view, context, border)
        return
      }
      var elevation = 0.0F
      if (border != null && !DivSizeUtils.isBorderEmpty(border)) {
        val resolver = context.resolver
        // The default elevation is used only when the border is non-empty, hasShadow is true and
        // no explicit shadow object is given.
        if (border.hasShadow.evaluate(resolver) as Boolean && border.shadow == null) {
          elevation = view.resources.getDimension(R.dimen.div_shadow_elevation)
        }
      }
      view.elevation = elevation
    }

    /**
     * Without a delimiter it uses a fixed default color and horizontal orientation; otherwise the
     * color comes from the expression, and any orientation other than HORIZONTAL makes it
     * vertical.
     */
    @JvmStatic
    fun bindDelimiter(view: DelimiterView, delimiter: Delimiter?, resolver: ExpressionResolver) {
      var horizontal = true
      if (delimiter == null) {
        view.setDividerColor(335544320)
      } else {
        view.setDividerColor((delimiter.color.evaluate(resolver) as Number).toInt())
        if (delimiter.orientation.evaluate(resolver) as DelimiterOrientation != DelimiterOrientation.HORIZONTAL) {
          horizontal = false
        }
      }
      view.setHorizontal(horizontal)
    }

    @JvmStatic
    fun getAdditionalLayer(view: View): Drawable? {
      val tag = view.getTag(R.id.div_additional_background_layer_tag)
      return if (tag is Drawable) tag else null
    }

    /**
     * A fixed center becomes a pixel offset from its value and unit, and a relative center becomes
     * a float fraction; a null or other center throws NoWhenBranchMatchedException.
     */
    @JvmStatic
    fun toCenter(center: RadialCenter?, metrics: DisplayMetrics, resolver: ExpressionResolver): CenterSpec {
      val result: CenterSpec
      if (center is FixedRadialCenter) {
        val value = center.value
        val pixels = DivSizeUtils.toPixels(
            (value.value.evaluate(resolver) as Number).toLong(), value.unit.evaluate(resolver) as SizeUnit, metrics)
        result = FixedCenter(pixels)
      } else {
        if (center !is RelativeRadialCenter) {
          throw NoWhenBranchMatchedException()
        }
        val relative = (center.value.value.evaluate(resolver) as Number).toDouble().toFloat()
        result = RelativeCenter(relative)
      }
      return result
    }

    /**
     * Evaluates all expressions at once into an immutable spec that bindDefaultBackground can
     * compare with the cached list; a null background or a null radial radius throws
     * NoWhenBranchMatchedException.
     */
    @JvmStatic
    fun toSpec(
        background: Background?,
        divView: DivView,
        metrics: DisplayMetrics,
        resolver: ExpressionResolver
    ): BackgroundSpec {
      val spec: BackgroundSpec
      if (background is BackgroundLinearGradient) {
        // Angles and nine-patch insets go through toClampedInt, so out-of-range longs saturate
        // instead of wrapping.
        val angle = toClampedInt((background.value.angle.evaluate(resolver) as Number).toLong())
        val colors = DivBindingUtils.toGradientColors(background.value, resolver)
        DivBindingUtils.reportColorErrors(colors, divView)
        spec = LinearGradientSpec(angle, colors)
      } else if (background is BackgroundRadialGradient) {
        val centerX = toCenter(background.value.centerX, metrics, resolver)
        val gradient = background.value
        val centerY = toCenter(gradient.centerY, metrics, resolver)
        val colors = gradient.colors.evaluate(resolver)
        val radius = gradient.radius
        val radiusParam: RadiusParam
        if (radius is FixedRadialRadius) {
          radiusParam = FixedRadius(DivSizeUtils.radiusToPixels(radius.value, metrics, resolver))
        } else {
          if (radius !is RelativeRadialRadius) {
            throw NoWhenBranchMatchedException()
          }
          radiusParam = RelativeRadius(radius.value.type.evaluate(resolver) as RelativeRadiusType)
        }
        spec = RadialGradientSpec(centerX, centerY, colors, radiusParam)
      } else if (background is BackgroundImage) {
        val alpha = (background.value.alpha.evaluate(resolver) as Number).toDouble()
        val image = background.value
        val alignmentHorizontal = image.alignmentHorizontal.evaluate(resolver) as HorizontalAlignment
        val alignmentVertical = image.alignmentVertical.evaluate(resolver) as VerticalAlignment
        val imageUrl = image.imageUrl.evaluate(resolver) as Uri
        val preloadRequired = image.preloadRequired.evaluate(resolver) as Boolean
        val scale = image.scale.evaluate(resolver) as ImageScale
        val filters = image.filters
        // A null filter list gives null filter specs; blur radii are clamped to int, and any other
        // filter type throws.
        val filterSpecs: List<FilterSpec>? = filters?.map { filter ->
          when (filter) {
            is BlurImageFilter ->
              BlurFilterSpec(toClampedInt((filter.value.radius.evaluate(resolver) as Number).toLong()), filter)
            is SimpleImageFilter -> SimpleFilterSpec(filter)
            else -> throw NoWhenBranchMatchedException()
          }
        }
        // Fully opaque images without filters are marked as such.
        val opaqueWithoutFilters =
            (image.alpha.evaluate(resolver) as Number).toDouble() == 1.0 && filters.isNullOrEmpty()
        spec = ImageBackgroundSpec(
            alpha, alignmentHorizontal, alignmentVertical, imageUrl, preloadRequired, scale, filterSpecs,
            opaqueWithoutFilters)
      } else if (background is BackgroundSolid) {
        spec = SolidSpec((background.value.color.evaluate(resolver) as Number).toInt())
      } else {
        if (background !is BackgroundNinePatch) {
          throw NoWhenBranchMatchedException()
        }
        val imageUrl = background.value.imageUrl.evaluate(resolver) as Uri
        val insets = background.value.insets
        val left = toClampedInt((insets.left.evaluate(resolver) as Number).toLong())
        val top = toClampedInt((insets.top.evaluate(resolver) as Number).toLong())
        val right = toClampedInt((insets.right.evaluate(resolver) as Number).toLong())
        val bottom = toClampedInt((insets.bottom.evaluate(resolver) as Number).toLong())
        spec = NinePatchSpec(imageUrl, Rect(left, top, right, bottom))
      }
      return spec
    }

    /**
     * Installs the given drawable, or an empty layer list when it is null, as a fresh
     * LayerDrawable so that earlier layers from this binder are replaced.
     */
    @JvmStatic
    fun setBackgroundLayers(view: View, drawable: Drawable?) {
      val layers = ArrayList<Drawable>()
      if (drawable != null) {
        layers.add(drawable)
      }
      val background = view.background
      val layerBackground = if (background is LayerDrawable) background else null
      // Keeps the native animation layer on top if the old background had one.
      val hasAnimationLayer: Boolean
      // The animation layer is found by its id in the old background, and a fresh copy is loaded
      // from resources instead of reusing the old drawable.
      if (layerBackground?.findDrawableByLayerId(R.drawable.native_animation_background) != null) {
        val animationLayer = DrawableLoader.getDrawable(view.context, R.drawable.native_animation_background)
        if (animationLayer != null) {
          layers.add(animationLayer)
        }
        hasAnimationLayer = true
      } else {
        hasAnimationLayer = false
      }
      view.background = LayerDrawable(layers.toTypedArray())
      if (hasAnimationLayer) {
        val layerDrawable = view.background as LayerDrawable
        // Tags the last layer with the animation id so that the next call's findDrawableByLayerId
        // check finds it and carries it forward again.
        layerDrawable.setId(
            (view.background as LayerDrawable).numberOfLayers - 1, R.drawable.native_animation_background)
      }
    }

    // Clamps a long to the int range.
    private fun toClampedInt(value: Long): Int {
      // Shifting right by 31 leaves 0 or -1 only for values that fit in an int: 100 gives 0 and
      // stays 100, 3000000000 gives 1 and becomes Int.MAX_VALUE, and -3000000000 gives -2 and
      // becomes Int.MIN_VALUE.
      val high = value shr 31
      return if (high != 0L && high != -1L) {
        if (value > 0L) Int.MAX_VALUE else Int.MIN_VALUE
      } else {
        value.toInt()
      }
    }
  }
}
