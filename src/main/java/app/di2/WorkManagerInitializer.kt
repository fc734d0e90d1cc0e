/*
 * Configures image loading rather than work scheduling. Initialize installs a factory that builds
 * the loader with a decoder chosen by API level, and it drops any loader already held. Both steps
 * run under the holder's class lock.
 */
package app.di2

import android.app.Application
import android.os.Build
import app.compat.LegacyDecoder
import app.compat.ModernDecoder
import app.lifecycle2.AppInitializer
import app.util2.ComponentRegistry
import app.util2.ImageLoader
import app.util2.ImageLoaderFactory
import app.util2.ImageLoaderHolder
import app.util2.RealImageLoader

internal class WorkManagerInitializer : AppInitializer {

    override fun preInitialize(app: Application) {
    }

    override fun initialize(app: Application) {
        val provider = WorkConfigurationProvider(app)
        synchronized(ImageLoaderHolder::class.java) {
            ImageLoaderHolder.imageLoaderFactory = provider
            // Setting the loader to null means no loader from an earlier factory stays in place.
            ImageLoaderHolder.imageLoader = null
        }
    }

    override fun postInitialize(app: Application) {
    }

    override fun priority(): Int {
        return 0
    }

    override fun cleanup(app: android.app.Application) {

    }

    private class WorkConfigurationProvider(private val app: Application) : ImageLoaderFactory {
        override fun newImageLoader(): RealImageLoader {
            return ImageLoader.Builder(app.applicationContext)
                .componentRegistry(
                ComponentRegistry.Builder().apply {
                    // API 28 and above use ModernDecoder, while older versions use LegacyDecoder;
                    // for example, SDK_INT 27 takes the legacy branch.
                    if (Build.VERSION.SDK_INT >= 28) {
                        add(ModernDecoder.Factory())
                    } else {
                        add(LegacyDecoder.Factory())
                    }
                }.build()
            ).build()
        }
    }
}
