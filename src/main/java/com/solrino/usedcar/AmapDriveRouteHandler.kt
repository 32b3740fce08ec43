/*
 * Computes a driving route between two coordinates with the AMap route search and hands it to
 * Flutter over a method channel. Arguments are checked on the calling thread. The blocking search
 * then runs on a fresh thread, and the payload or the error is posted back through the main
 * looper.
 */
package com.solrino.usedcar

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.ServiceSettings
import com.amap.api.services.route.DrivePath
import com.amap.api.services.route.RouteSearch
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

/** 高德驾车算路，结果通过 MethodChannel 返回给 Flutter。 */
object AmapDriveRouteHandler {
    private const val channelName = "com.solrino.usedcar/amap_drive_route"
    private const val drivingDefaultMode = 0

    private val mainHandler = Handler(Looper.getMainLooper())

    fun register(engine: FlutterEngine, context: Context) {
        val appContext = context.applicationContext
        MethodChannel(engine.dartExecutor.binaryMessenger, channelName)
            .setMethodCallHandler { call, result ->
                if (call.method != "driving") {
                    result.notImplemented()
                    return@setMethodCallHandler
                }
                // All four coordinates must arrive as doubles; if any is absent, the call ends
                // with a route error before a thread is started.
                val originLat = call.argument<Double>("originLat")
                val originLng = call.argument<Double>("originLng")
                val destLat = call.argument<Double>("destLat")
                val destLng = call.argument<Double>("destLng")
                if (originLat == null || originLng == null || destLat == null || destLng == null) {
                    result.error("route", "missing coordinates", null)
                    return@setMethodCallHandler
                }
                // The search blocks, so it runs off the calling thread; replies are posted back to
                // the main looper.
                Thread {
                    try {
                        val payload = query(appContext, originLat, originLng, destLat, destLng)
                        mainHandler.post { result.success(payload) }
                    } catch (error: Throwable) {
                        mainHandler.post {
                            result.error("route", error.message, null)
                        }
                    }
                }.start()
            }
    }

    private fun query(
        context: Context,
        originLat: Double,
        originLng: Double,
        destLat: Double,
        destLng: Double,
    ): Map<String, Any?> {
        // Privacy display and consent are flagged on every query, before the RouteSearch is
        // constructed.
        ServiceSettings.updatePrivacyShow(context, true, true)
        ServiceSettings.updatePrivacyAgree(context, true)

        val routeSearch = RouteSearch(context)
        val fromAndTo = RouteSearch.FromAndTo(
            LatLonPoint(originLat, originLng),
            LatLonPoint(destLat, destLng),
        )
        val query = RouteSearch.DriveRouteQuery(
            fromAndTo,
            drivingDefaultMode,
            null,
            null,
            "",
        )
        val routeResult = routeSearch.calculateDriveRoute(query)
        // Only the first path is used; a null result or an empty path list throws, and the catch
        // in register reports it.
        val path = routeResult?.paths?.firstOrNull() ?: error("empty driving path")
        return payload(path)
    }

    private fun payload(path: DrivePath): Map<String, Any?> {
        val points = mutableListOf<Map<String, Double>>()
        // Points from all steps are joined in order; null steps yield an empty list, and steps
        // without a polyline add nothing.
        for (step in path.steps.orEmpty()) {
            val poly = step.polyline ?: continue
            for (point in poly) {
                points.add(mapOf("lat" to point.latitude, "lng" to point.longitude))
            }
        }
        return mapOf(
            "durationSec" to path.duration,
            "distanceM" to path.distance.toInt(),
            "points" to points,
        )
    }
}
