// Stand-in for the R8 class of Kotlin lambdas that PluginHub's static handlers hold; key picks the lambda.
package unnamed;

public record KeyedLambda(int key) {
}
