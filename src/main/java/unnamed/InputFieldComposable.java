/*
 * Composable function that builds an input element. It works out dirty bits from its arguments,
 * applies default values when asked, and remembers an sr2 interaction source. It picks the text
 * color from the enabled and focused state and passes everything to w35.a inside a dv3 content
 * block. Afterwards it registers an ev3 with the composer's scope so the element can be rebuilt
 * later with the values it resolved.
 */
package unnamed;

public abstract class InputFieldComposable {
    /**
     * Options used whenever the defaults branch runs.
     */
    public static final e02 a = new e02(7, 121);

    public static final void a(aj state, up modifier, boolean enabled, ok4 textStyle, yg4 transformation,
            pa0 firstContent, pa0 secondContent, pa0 thirdContent, int mode, char maskChar, e02 options, a14 shape,
            mf4 colors, k63 contentPadding, ai composer, int changed) {
        composer.Y(-273370384);
        // Each checked parameter adds its changed bit or its unchanged bit. For example, state
        // adds 4 when composer.f(state) is true and 2 otherwise. The constants fill the other
        // slots.
        int dirty = changed | (composer.f(state) ? 4 : 2) | (composer.f(modifier) ? 32 : 16) | 0x30d82580;
        int dirty1 = (!composer.h(thirdContent) ? 16 : 32) | 0xd86 | (composer.d(mode) ? 16384 : 8192) | 0x16db0000;
        k63 paddingOut;
        yg4 transformationOut;
        mf4 colorsOut;
        e02 optionsOut;
        a14 shapeOut;
        ok4 styleOut;
        // composer.O decides whether to run the body. Its second argument is false only when both
        // dirty words, under the mask, equal 0x12492492, meaning every slot reads as unchanged.
        if (composer.O(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 0x12492493) != 306783378)) {
            composer.T();
            k63 padding;
            // Bit 0 of changed, when composer.x() is false, keeps the caller's arguments.
            // Otherwise the defaults replace them, and enabled and maskChar are also forced to
            // true and a bullet.
            if ((changed & 1) != 0 && !composer.x()) {
                composer.R();
                styleOut = textStyle;
                transformationOut = transformation;
                optionsOut = options;
                shapeOut = shape;
                colorsOut = colors;
                padding = contentPadding;
            } else {
                styleOut = (ok4) composer.j(qj4.a);
                transformationOut = new yg4(0);
                shapeOut = f14.b(4, composer);
                colorsOut = ey1.e(composer);
                padding = new k63(16.0F, 16.0F, 16.0F, 16.0F);
                optionsOut = InputFieldComposable.a;
                maskChar = '\u2022';
                enabled = true;
            }
            composer.q();
            composer.X(-717707669);
            Object remembered = composer.L();
            // zb0.a marks an empty slot, so the sr2 is created once and reused on later
            // compositions.
            if (remembered == zb0.a) {
                remembered = new sr2();
                composer.g0(remembered);
            }
            sr2 interactions = (sr2) remembered;
            composer.p(false);
            composer.X(-715883062);
            long color = styleOut.b();
            // 样式未指定颜色时按启用、聚焦状态从 colors 中选取
            if (color == 16L) {
                // Focus is read from interactions through z31.r on every composition.
                boolean focused = (Boolean) z31.r(interactions, composer, 0).getValue();
                if (!enabled) {
                    color = colorsOut.c;
                } else if (focused) {
                    color = colorsOut.a;
                } else {
                    color = colorsOut.b;
                }
            }
            composer.p(false);
            // Merging an ok4 that sets only the color keeps every other property of styleOut.
            ok4 mergedStyle = styleOut.d(new ok4(color, 0L, null, 0L, 0, 0, 0L, 16777214));
            w35.a(jk4.a.a(colorsOut.g),
                    rm2.U(1147500080, new dv3(modifier, firstContent, transformationOut, colorsOut, state, enabled,
                            interactions, secondContent, thirdContent, paddingOut = padding, mergedStyle, optionsOut,
                            mode, maskChar, shapeOut), composer),
                    composer, 56);
        } else {
            // Skipped path: nothing is drawn and the passed arguments are used as they are.
            composer.R();
            styleOut = textStyle;
            transformationOut = transformation;
            optionsOut = options;
            shapeOut = shape;
            colorsOut = colors;
            paddingOut = contentPadding;
        }
        pj3 scope = composer.r();
        // The scope exists only when the composer can run this function again. ev3 receives the
        // resolved values together with the original changed.
        if (scope != null) {
            scope.d = new ev3(state, modifier, enabled, styleOut, transformationOut, firstContent, secondContent,
                    thirdContent, mode, maskChar, optionsOut, shapeOut, colorsOut, paddingOut, changed);
        }
    }
}
