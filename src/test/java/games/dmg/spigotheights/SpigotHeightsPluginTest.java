/*
 * Tests the plugin through HostExample, rebuilt for each test over a fresh temporary plugins
 * folder; calling enable again restarts it over that folder with a new server and player. Besides
 * events, it checks HeightSettings validation and HeightMath's scale grid directly.
 */
package games.dmg.spigotheights;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.RecipeChoice;
import org.bukkit.potion.PotionType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

final class SpigotHeightsPluginTest {
	@TempDir
	File plugins;
	private HostExample host;

	@BeforeEach
	void enable() throws Exception {
		host = new HostExample(plugins);
	}

	@Test
	void anInvalidSettingInTheWrittenConfigDisablesThePlugin() throws Exception {
		var config = new File(host.plugin.getDataFolder(), "config.yml").toPath();
		// Rewrites the saved minimum to 3.0 and restarts over the same folder; the plugin must
		// refuse that config and disable itself.
		Files.writeString(config, Files.readString(config).replace("minimum: 0.25", "minimum: 3.0"));
		enable();
		assertFalse(host.server.getPluginManager().isPluginEnabled(host.plugin));
	}

	@Test
	void recipesMakeTheirPotionsAndTheLaterThreeTakeAShiftingOne() {
		var potions = new PotionRecipes(host.plugin);
		Map.of("shifting_stature", "ACA AWA ACA", "growth", "GAG ASA GRG", "diminution", "GAG ASA GFG", "restoration", "GAG ASA GUG")
				.forEach((key, shape) -> {
					var recipe = host.recipe(key);
					assertEquals(shape, String.join(" ", recipe.getShape()));
					assertEquals(key.split("_")[0].toUpperCase(), potions.identify(recipe.getResult()).name());
					if (shape.contains("S")) {
						var centre = (RecipeChoice.ExactChoice) recipe.getChoiceMap().get('S');
						assertEquals(StaturePotion.SHIFTING, potions.identify(centre.item()));
					}
				});
	}

	@Test
	void shiftingCraftKeepsItsResultOnlyWithAnAwkwardPotionInTheCentre() {
		assertNull(host.craftShifting(PotionType.WATER));
		assertNotNull(host.craftShifting(PotionType.AWKWARD));
	}

	@Test
	void drinkingChangesTheScaleTellsThePlayerAndSavesIt() {
		host.drink("growth");
		assertEquals(List.of("Your scale is now 1.25."), host.player.getMessages());
		host.drink("restoration");
		assertEquals(1.0, host.scale());
		host.setScale(0.25);
		host.drink("diminution");
		// Diminution at the 0.25 minimum stays there but still sends a message.
		assertEquals(0.25, host.scale());
		host.drink("shifting_stature");
		// Shifting picks a random scale that must be a multiple of 0.25.
		assertEquals(0, host.scale() * 4 % 1);
		host.call(new PlayerItemConsumeEvent(host.player, new ItemStack(Material.POTION)));
		assertEquals(4, host.player.getMessages().size());
	}

	@Test
	void joiningAppliesOneWithNoStoredScaleAndTheStoredOneAfterARestart() throws Exception {
		host.setScale(0.5);
		host.call(new PlayerJoinEvent(host.player));
		assertEquals(1.0, host.scale());
		host.drink("growth");
		// The restart brings a fresh player at scale 1.0 with the same id; joining must restore
		// the 1.25 saved by the drink.
		enable();
		host.call(new PlayerJoinEvent(host.player));
		assertEquals(1.25, host.scale());
	}

	@Test
	void respawningReappliesTheStoredScaleOnTheNextTick() {
		host.drink("growth");
		host.setScale(1.0);
		host.call(new PlayerRespawnEvent(host.player));
		// Unchanged right after the respawn; the stored 1.25 is applied by the task the next tick
		// runs.
		assertEquals(1.0, host.scale());
		host.server.tick();
		assertEquals(1.25, host.scale());
	}

	@Test
	void launcherThrowsASmallPlayerOutOfAnEmptyExitOncePerCooldown() {
		assertFalse(host.stepOntoLauncher(), "too big");
		host.setScale(0.25);
		host.world.getBlockAt(2, 64, 0).setType(Material.HOPPER);
		assertFalse(host.stepOntoLauncher(), "exit blocked");
		host.world.getBlockAt(2, 64, 0).setType(Material.AIR);
		assertTrue(host.stepOntoLauncher());
		var at = host.player.getLocation();
		// The player lands centred in block (2, 64, 0), 0.1 above its floor, moving east at 1.5.
		assertArrayEquals(new double[] { 2.5, 64.1, 0.5, 1.5 }, new double[] { at.getX(), at.getY(), at.getZ(), host.player.getVelocity().getX() });
		// No tick has passed, so the second step falls inside the cooldown.
		assertFalse(host.stepOntoLauncher(), "within the cooldown");
	}

	@ParameterizedTest
	@CsvSource({ "NaN, 2, 0.5, 20", "0.05, 2, 0.5, 20", "0.25, 2, 3, 20", "0.25, 2, 0.5, -1" })
	void settingsRejectInvalidValues(double minimum, double maximum, double threshold, int cooldown) {
		assertThrows(IllegalArgumentException.class, () -> new HeightSettings(minimum, maximum, 0.25, threshold, 1.5, cooldown));
	}

	@Test
	void scalesStayOnTheRoundedGridWithinTheRangeAndAStoredOneFallsBack() {
		var settings = new HeightSettings(0.1, 0.7, 0.1, 0.5, 1.5, 20);
		// Scales run 0.1 to 0.7 in steps of 0.1, seven values: index 2 gives 0.3, index 6 gives
		// 0.7, index 7 is rejected.
		assertEquals(0.3, HeightMath.randomScale(settings, bound -> 2));
		assertEquals(0.7, HeightMath.randomScale(settings, bound -> bound - 1));
		assertThrows(IllegalArgumentException.class, () -> HeightMath.randomScale(settings, bound -> bound));
		assertEquals(0.7, HeightMath.grow(0.65, settings));
		// A stored 1.0 is kept although it exceeds the 0.7 maximum, while 0.01 is raised to the
		// 0.1 minimum.
		assertEquals(1.0, HeightMath.safeStoredScale(1.0, settings));
		assertEquals(0.1, HeightMath.safeStoredScale(0.01, settings));
	}
}
