/*
 * Builds a new DeepLinkCoordinator on each call, passing all seven arguments through in the same
 * order.
 */
package app.module;

import com.brivotor.app.navigation.link.DeepLinkCoordinator;

import app.activity.TopActivityProvider;
import app.auth2.AuthenticationRepository;
import app.coroutines.DispatcherProvider;

import java.util.Set;

import kotlinx.coroutines.internal.f_2;

import ui.attrs.ThemeAttributes;

import vr.j_2;

public final class LinkModule implements hr.a_2 {

    public static DeepLinkCoordinator newLinkHandler(Set linkHandlers, Set parameterLinkHandlers, ThemeAttributes themeAttributes, AuthenticationRepository authenticationRepository, TopActivityProvider topActivityProvider, DispatcherProvider dispatchers, f_2 scope) {
        // Only these four arguments go through j_2.f, each with its parameter name;
        // themeAttributes, authenticationRepository and scope are passed on without it.
        j_2.f(linkHandlers, "linkHandlers");
        j_2.f(parameterLinkHandlers, "parameterLinkHandlers");
        j_2.f(topActivityProvider, "topActivityProvider");
        j_2.f(dispatchers, "dispatchers");
        return new DeepLinkCoordinator(linkHandlers, parameterLinkHandlers, themeAttributes, authenticationRepository, topActivityProvider, dispatchers, scope);
    }
}
