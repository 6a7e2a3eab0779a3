/* Stands for kotlin.jvm.internal.Reflection.renderLambdaToString: a lambda's text form. */
package unnamed;

public final class pk3 {
    private pk3() {
    }

    public static String a(Object lambda) {
        String text = lambda.getClass().getGenericInterfaces().length > 0
                ? lambda.getClass().getGenericInterfaces()[0].toString() : lambda.getClass().getName();
        return text.startsWith("kotlin.jvm.functions.") ? text.substring("kotlin.jvm.functions.".length()) : text;
    }
}
