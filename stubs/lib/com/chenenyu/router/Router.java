// Replacement in stubs/ for chenenyu Router (not the real library).
package com.chenenyu.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import com.chenenyu.router.apt.AppRouteTable;
import com.chenenyu.router.template.ParamInjector;
import com.chenenyu.router.template.RouteTable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Starts the activity registered for a path, and fills a started activity's fields from its extras. */
public final class Router {
    private static final String TAG = "Router";
    private static final String INJECTOR_SUFFIX = "$$Router$$ParamInjector";
    private static final Map<String, Class<?>> ROUTES = new HashMap<>();

    static {
        addRouteTable(new AppRouteTable());
    }

    private Router() {
    }

    public static synchronized void addRouteTable(RouteTable table) {
        table.handle(ROUTES);
    }

    static synchronized Class<?> find(String path) {
        // Only an exact key lookup in the route map; chenenyu Router also matches paths through
        // its matchers, such as ones for URI schemes, which this stub never consults.
        return ROUTES.get(path);
    }

    public static RealRouter build(String path) {
        return new RealRouter(path);
    }

    /** Runs the target's generated <Class>$$Router$$ParamInjector, if it has one. */
    public static void injectParams(Object obj) {
        for (Class<?> c = obj.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            ParamInjector injector;
            try {
                injector = (ParamInjector) Class.forName(c.getName() + INJECTOR_SUFFIX)
                        .getDeclaredConstructor().newInstance();
            } catch (ClassNotFoundException e) {
                continue;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + c.getName() + INJECTOR_SUFFIX, e);
            }
            injector.inject(obj);
            return;
        }
    }

    /** One navigation: a path and the extras to hand over. */
    public static final class RealRouter {
        private final String path;
        private final Bundle extras = new Bundle();
        private int flags;

        RealRouter(String path) {
            this.path = path;
        }

        public RealRouter with(Bundle bundle) {
            if (bundle != null) {
                extras.putAll(bundle);
            }
            return this;
        }

        public RealRouter with(String key, Object value) {
            if (value == null) {
                extras.putString(key, null);
            } else if (value instanceof String) {
                extras.putString(key, (String) value);
            } else if (value instanceof Integer) {
                extras.putInt(key, (Integer) value);
            } else if (value instanceof Boolean) {
                extras.putBoolean(key, (Boolean) value);
            } else if (value instanceof Long) {
                extras.putLong(key, (Long) value);
            } else if (value instanceof Double) {
                extras.putDouble(key, (Double) value);
            } else if (value instanceof Float) {
                extras.putFloat(key, (Float) value);
            } else if (value instanceof Parcelable) {
                extras.putParcelable(key, (Parcelable) value);
            } else if (value instanceof Serializable) {
                extras.putSerializable(key, (Serializable) value);
            } else {
                throw new IllegalArgumentException("unsupported extra " + key + ": " + value.getClass());
            }
            return this;
        }

        public RealRouter addFlags(int flags) {
            this.flags |= flags;
            return this;
        }

        /** The intent for the path, or null when no class is registered for it. */
        public Intent getIntent(Context context) {
            Class<?> target = find(path);
            if (target == null) {
                Log.w(TAG, "no route for " + path);
                return null;
            }
            Intent intent = new Intent(context, target);
            intent.putExtras(extras);
            if (flags != 0) {
                intent.addFlags(flags);
            }
            return intent;
        }

        public void go(Context context) {
            Intent intent = getIntent(context);
            if (intent == null) {
                return;
            }
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Starts the activity directly with no interceptors and no route callback, whereas the
            // library runs its registered interceptors before starting.
            context.startActivity(intent);
        }
    }
}
