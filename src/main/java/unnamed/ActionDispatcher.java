/*
 * Single Function1 whose behaviour in invoke depends on the index byte given to the constructor. Each case
 * casts the argument to the type it expects, so a wrong type throws ClassCastException. Most cases
 * act on that object and return Unit.INSTANCE, while a few return a looked-up or computed value.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class ActionDispatcher implements kotlin.jvm.functions.Function1 {
    public final byte index;
    public ActionDispatcher(byte index){
        this.index = index;
    }

    @Override
    public final Object invoke(Object o) {
        k22 match = null;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Indices 0 to 28 have their own case; any other value goes to default.
        switch (this.index) {
            case 0: {
                vu2 destination = ((ju2) ((rh) o).f()).h;
                destination.getClass();
                // Case 0 needs destination to be an eb0. It walks h81.q(graph) without using the
                // children and always returns null.
                eb0 graph = (eb0) destination;
                int ignored = vu2.k;
                for (Iterator iterator = h81.q(graph).iterator(); iterator.hasNext();) {
                    vu2 child = (vu2) iterator.next();
                }
                return null;
            }
            case 1: return ((ju2) o).l;
            case 2: {
                ((InetAddress) o).getClass();
                return Boolean.FALSE;
            }
            case 3: {
                fw1 handle = ((gx2) o).a;
                if (handle != null) {
                    handle.a();
                }
                return unit;
            }
            case 4:
            case 5: {
                ((Boolean) o).getClass();
                return unit;
            }
            case 6: {
                mz2 node = (mz2) o;
                m72 owner = node.A;
                try {
                    // G1(true) runs only while H() is true. A failure is passed to owner.Z, and
                    // the throw null after it raises NullPointerException if Z returns.
                    if (node.H()) {
                        node.G1(true);
                    }
                    return unit;
                } catch (Throwable cause) {
                    owner.Z(cause);
                    throw null;
                }
            }
            case 7: {
                t53 layer = ((mz2) o).Z;
                // The layer is used only when it is present and is treated as an hk1.
                if (layer != null) {
                    ((hk1) layer).c();
                }
                return unit;
            }
            case 8: {
                ((Long) o).getClass();
                return unit;
            }
            case 9: {
                d13 item = (d13) o;
                if (item.H()) {
                    item.g.T();
                }
                return unit;
            }
            case 10: {
                ((String) o).getClass();
                return unit;
            }
            case 11: {
                h93 scope = (h93) o;
                // Case 11 reads a Context, a us0 and an o53 from scope through mb.C. It returns an
                // nc only when the o53 is present, and null otherwise.
                int ignored = yd.a;
                tc0 contextKey = nb.b;
                scope.getClass();
                Context context = (Context) mb.C(scope, contextKey);
                us0 us = (us0) mb.C(scope, rc0.e);
                o53 provider = (o53) mb.C(scope, p53.a);
                return provider != null ? new nc(context, us, provider.a) : null;
            }
            case 12: {
                o.getClass();
                // Case 12 returns the opposite of H() as a Boolean.
                return !((u53) o).H();
            }
            case 13: {
                m72 m = (m72) o;
                // Cases 13 to 19 act only while m.I() is true. Cases 16 and 17 do the same thing,
                // and so do 18 and 19.
                if (m.I()) {
                    m72.U(m, false, 7);
                }
                return unit;
            }
            case 14: {
                m72 m = (m72) o;
                if (m.I()) {
                    m72.W(m, false, 7);
                }
                return unit;
            }
            case 15: {
                m72 m = (m72) o;
                if (m.I()) {
                    m.F();
                }
                return unit;
            }
            case 16: {
                m72 m = (m72) o;
                if (m.I()) {
                    m.V(false);
                }
                return unit;
            }
            case 17: {
                m72 m = (m72) o;
                if (m.I()) {
                    m.V(false);
                }
                return unit;
            }
            case 18: {
                m72 m = (m72) o;
                if (m.I()) {
                    m.T(false);
                }
                return unit;
            }
            case 19: {
                m72 m = (m72) o;
                if (m.I()) {
                    m.T(false);
                }
                return unit;
            }
            case 20: {
                an3 value = (an3) o;
                return unit;
            }
            case 21: {
                bc3 view = (bc3) o;
                if (view.isAttachedToWindow()) {
                    view.r();
                }
                return unit;
            }
            case 22: {
                ((Context) o).getClass();
                return n21.g;
            }
            case 23: {
                Context context = (Context) o;
                // Case 23 lists activities that accept the PROCESS_TEXT action for plain text.
                Intent intent = (new Intent()).setAction("android.intent.action.PROCESS_TEXT").setType("text/plain");
                List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);
                ArrayList<ResolveInfo> arrayList = new ArrayList<>(list.size());
                int i = 0;
                for (int j = list.size(); i < j; i++) {
                    ResolveInfo ri = (ResolveInfo) list.get(i);
                    ActivityInfo activityInfo = ri.activityInfo;
                    // 本应用的活动总是保留；其他应用的需已导出且权限已授予
                    if (context.getPackageName().equals(activityInfo.packageName) ||
                            (activityInfo.exported && (
                                    activityInfo.permission == null ||
                                            context.checkSelfPermission(activityInfo.permission) == 0)
                            )
                    ) {
                        arrayList.add(ri);
                    }
                }
                return arrayList;
            }
            case 24: {
                h02 h = (h02) o;
                // Case 24 builds a keyframe timeline 6000 units long. Each angle appears twice, so
                // the value moves for 300 units and then holds for 1200. For example, it stays at
                // 90 from 300 to 1500 and then moves to 180 by 1800. The first keyframe also gets
                // a gm0 made from four numbers as its b.
                h.a = 6000;
                Float quarter = 90.0F;
                h.a(quarter, 300).b = new gm0(
                        0.05f, 0.7f, 0.1f, 1f
                );
                h.a(quarter, 1500);
                Float half = 180.0F;
                h.a(half, 1800);
                h.a(half, 3000);
                Float threeQuarters = 270.0F;
                h.a(threeQuarters, 3300);
                h.a(threeQuarters, 4500);
                Float full = 360.0F;
                h.a(full, 4800);
                h.a(full, 6000);
                return unit;
            }
            case 25: {
                by3 builder = (by3) o;
                // Case 25 sets xx3.c to of3.d in the builder.
                of3 value = of3.d;
                kotlin.reflect.KProperty[] properties = yx3.a;
                ay3 key = xx3.c;
                kotlin.reflect.KProperty property = yx3.a[3];
                key.getClass();
                builder.b(key, value);
                return unit;
            }
            case 26: {
                kotlin.Pair p = (kotlin.Pair) o;
                p.getClass();
                String name = (String) p.getFirst();
                String value = (String) p.getSecond();
                value.getClass();
                // 对 '%' 及需转义的字符做百分号编码
                StringBuilder builder = new StringBuilder();
                int length = value.length();
                for (int i1 = 0; i1 < length; i1++) {
                    char charAt = value.charAt(i1);
                    if (charAt == '%' || ep4.N(charAt)) {
                        // Each character that needs escaping is turned into bytes with Charsets.UTF_8.
                        byte[] bytes = String.valueOf(charAt).getBytes(kotlin.text.Charsets.UTF_8);
                        bytes.getClass();
                        int length1 = bytes.length;
                        for (int i2 = 0; i2 < length1; i2++) {
                            Object[] os = new Object[1];
                            byte b = bytes[i2];
                            builder.append('%');
                            // Masking with 255 makes negative bytes positive before formatting.
                            // For example, '%' (0x25) is written as %25, and a byte of -61 is
                            // written as %C3.
                            os[0] = Integer.valueOf(b & 255);
                            builder.append(String.format("%02X", Arrays.copyOf(os, 1)));
                        }
                    } else {
                        builder.append(charAt);
                    }
                }
                // Result has the form "name:encoded-value".
                return name + ":" + builder.toString();
            }
            case 27: {
                by3 builder = (by3) o;
                builder.getClass();
                kotlin.reflect.KProperty[] properties = yx3.a;
                // Case 27 sets xx3.h to the unit value.
                builder.b(xx3.h, unit);
                return unit;
            }
            case 28: {
                ((kotlin.jvm.functions.Function0) o).invoke();
                return unit;
            }
            default:
            {
                kotlin.Pair p = (kotlin.Pair) o;
                p.getClass();
                String name = (String) p.getFirst();
                m22 h = (m22) p.getSecond();
                // Default case: if the value is a k22, its a is returned; otherwise the result is
                // the text "towards name: value".
                if (h instanceof k22) {
                    match = (k22) h;
                }
                return match != null ? match.a : "towards " + name + ": " + h;
            }
        }
    }
}
