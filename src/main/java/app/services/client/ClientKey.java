/*
 * Value key built from an a_2 api object, an options object and a scope tag string. equals
 * compares those three fields with Objects2.a, and hashCode returns a hash of the same three that
 * is computed once.
 */
package app.services.client;

import com.google.android.gms.common.api.a_2;

import java.util.Arrays;

import th.DefaultOptions;
import th.Objects2;

public final class ClientKey<O extends a_2.c_2> {
    public final a_2<O> mApi;
    public final O mOptions;
    public final String mScopeTag;
    public final int hashCode;

    public ClientKey(a_2 api, String scopeTag) {
        // Options are not taken from the caller: every key built by this constructor uses
        // DefaultOptions.b.
        DefaultOptions options = DefaultOptions.b;
        this.mApi = api;
        this.mOptions = (O) options;
        this.mScopeTag = scopeTag;
        // The hash is computed once at construction. Because the fields are final, the cached
        // value stays tied to the fields that equals compares.
        this.hashCode = Arrays.hashCode(new Object[]{api, this.mOptions, scopeTag});
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ClientKey)) {
            return false;
        }
        ClientKey clientKey = (ClientKey) obj;
        if (!Objects2.a(this.mApi, clientKey.mApi) || !Objects2.a(this.mOptions, clientKey.mOptions) || !Objects2.a(this.mScopeTag, clientKey.mScopeTag)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.hashCode;
    }
}
