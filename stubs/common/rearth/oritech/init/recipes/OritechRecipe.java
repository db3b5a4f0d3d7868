// Stand-in for Oritech's machine recipe.
package rearth.oritech.init.recipes;

public class OritechRecipe {
}
