package com.symevex.tools.morsecodetrainer;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.Keep;

import app.ui.InvalidatingSpinner;
import app.ui.PrefixedSpinnerAdapter;

import com.symevex.android42.application.J42ApplicationMain_DATA;
import com.symevex.tools.j42morsecodetrainer.R;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Instance of this class holds the application-wide data structures,
 * including the settings that are serialized so that they can be restored later.
 */
@Keep
public class ApplicationMain_DATA extends J42ApplicationMain_DATA {
	/**
	 * Maintenance data.
	 * Used during (de)serialization to ensure binary compatibility
	 * between previous and later program versions.
	 */
	private static final long serialVersionUID = 212004121921L;

	/**
	 * Default values for the remote configuration.
	 */
	public static Map<String, Object> remoteConfigDefaults;
	static {
		// All values are Strings, the numeric ones too. Every store shares this same mutable map
		// through getRemoteConfigDefaults.
		final Map<String, Object> remoteDefs = new HashMap<>();
		remoteConfigDefaults = remoteDefs;
		remoteDefs.put(ConfigKey.TOP_AREA_MESSAGE.name(), "Inception: Unknown");
		remoteDefs.put(ConfigKey.BIRTH_YEAR.name(), "2017");
		remoteDefs.put(ConfigKey.BIRTH_MONTH.name(), "0");
		remoteDefs.put(ConfigKey.BIRTH_DAY.name(), "1");
		remoteDefs.put(ConfigKey.EMAIL_TO_FEATURE.name(), "support@mail.example");
		remoteDefs.put(ConfigKey.EMAIL_TO_PROBLEM.name(), "support@mail.example");
	}

	/**
	 * Version of this data.
	 */
	private int version = 1;

	/**
	 * Custom word String.
	 * Built when modules are re-labeled.
	 */
	public String _stringCustom;

	/**
	 * Module labels.
	 * Built from application resources when modules are re-labeled.
	 */
	public List<String> _moduleData;

	/**
	 * Data for the pop quiz.
	 */
	public List<String> _popQuizData;

	/**
	 * List of three-letter words.
	 */
	public static List<String> words_THREE_LETTER;

	/**
	 * Flag to indicate if the "Farnsworth setting" is <b>Enabled</b>.
	 */
	public boolean isFarnsworthEnabled = false;

	public SpinnerData spinnerData;

	static {
		// Static initialisers run in source order. The list must exist before
		// buildThreeLetterWords adds to it, or addWords throws NullPointerException.
		words_THREE_LETTER = new ArrayList<>();
		buildThreeLetterWords( );
	}

	private static void buildThreeLetterWords() {
		// Repeated words such as "and" are kept, so they occur more than once in the list. Nothing
		// removes duplicates.
		addWords("one, day, you, tip, ion, ace, man, ice, art, end, her, car, bee, air, all, sea, ear, out, tea, eye, the, ant, ten");

		addWords("age, dog, cat, red, and, key, own, six, can, sun, son, old, net, ash, and, off, cup, bra, tic, ink, god, pie, bed");

		addWords("for, are, way, she, men, see, sky, tin, now, ore, jan, and, aba, and, pay, fil, and, rug, coo, hug, ode, obi, sas");

		addWords("ire, ray, ron, sam, sis, lan, big, den, ale, ave, ask, boy, abc, act, ton, ail, ere, low, war, per, bus, sin, gin");

		addWords("two, box, pen, ope, fun, bow, ill, eve, owl, gen, boo, pig, con, ken, moo, ark, web, ham, ape, ram, lin, pro, eat");

		addWords("win, let, new, era, put, mon, tan, dis, com, rio, bat, ara, hat, ban, cow, bad, bar, ola, fly, too, ary, and, han");

		addWords("ane, oil, ben, may, ack, tim, hip, elf, ski, vin, max, cap, tia, kin, met, ago, gas, tie, lie, mel, mar, rat, ala");

		addWords("zoo, ame, far, rap, lab, nut, don, fox, pet, lip, zed, top, egg, joy, not, liv, arm, hen, thi, ene, dad, fat, law");

		addWords("and, bay, try, bag, dle, toe, hot, san, pea, pot, tar, pan, oat, lea, toy, par, ann, tom, abo, rus, led, pat, mom");

		addWords("say, use, vip, sad, del, med, set, ira, ley, res, him, die, rey, ama, log, zen, leo, spa, ney, aft, gal, rad, arp");

		addWords("min, pow, pal, hop, mat, cry, amp, pin, tay, neo, cut, bel, mac, run, van, bet, biz, bit, meg, dam, tax, bob, mad");

		addWords("lee, row, sen, lid, tap, sic, uzi, nan, bug, rum, cia, pic, lap, pus, bal, gun, lay, boa, lex, bin, won, rip, eta");

		addWords("his, get, vet, cab, cue, sol, fin, nix, any, jam, col, aim, lav, oak, lot, ern, kit, wit, ens, zip, imp, sat, sip");

		addWords("gel, jet, dip, dna, axe, oar, goo, pit, ado, sue, din, cam, non, jar, usa, rep, bot, bib, lam, rom, mud, ego, fit");

		addWords("aid, mix, zig, pod, sit, eel, arc, inn, hem, mit, tum, baa, pop, viz, rod, poe, vac, bye, loo, fan, rev, dow, ivy");

		addWords("bum, fix, nap, bor, fir, cot, yak, fab, rob, jay, ach, fur, deb, kat, uke, wig, tab, cop, sum, pee, hoo, leg, bro");

		addWords("gee, awe, via, aye, zee, kid, lit, flu, hoe, tau, oso, job, sty, mot, dot, yen, dal, saw, bun, yea, mop, erg, alp");

		addWords("sap, pia, yam, bon, lac, hay, mag, dab, var, pad, had, ras, dat, nit, rid, eas, sec, ats, rem, dec, lat, los, but");

		addWords("tee, sly, pac, gem, dim, eon, dos, ait, nov, sup, gym, pas, orb, mil, shy, how, vag, atm, hon, das, and, mum, pop");

		addWords("lev, eda, too, hap, ush, eld, vie, yes, dig, ult, wax, lad, hut, wan, lop, bur, jat, vex, sub, map, sag, and, het");

		addWords("tub, url, ret, buy, hit, dew, asp, rag, beg, iou, goa, gab, faq, guy, fog, pol, gag, oof, pup, fee, lux, hum, bam");

		addWords("mid, asm, wet, urn, rna, raw, zap, gum, bud, nog, hog, peg, our, rot, ceo, foe, awl, cox, oaf, bam, rim, rig, tec");

		addWords("hue, zag, rue, jab, tat, fri, mug, mol, awn, fed, nee, jaw, cor, nad, fro, wow, hex, pun, ufo, rub, lag, wed, nab");

		addWords("cob, bbs, hun, wag, ohm, mos, woo, elm, haw, who, unc, few, arf, pel, tun, nba, gui, dap, sax, cod, vox, fen, gat");

		addWords("add, mvp, dug, cub, lax, bod, vas, fig, due, rah, pug, pox, nag, sos, mut, irs, azo, wee, cog, eff, fax, cul, cur");

		addWords("tam, bos, cad, hub, dry, odd, cos, roc, bub, owe, sir, icu, sac, soy, yon, wiz, rut, paw, lox, lei, wad, ump, app");

		addWords("ars, and, why, nod, pip, gig, nth, sir, sod, jag, pap, psi, bis, ref, amy, rib, qat, doc, tag, opt, bio, mow, hag");

		addWords("nil, abs, gap, fib, woe, esp, hud, poi, arb, hid, aix, tow, icy, kos, oft, awk, tet, roe, dub, pub, meq, jus, caw");

		addWords("dit, doe, phd, git, tog, bid, jig, tnt, keg, epa, lob, mam, jog, pew, bsa, dvd, bog, nob, yet, yay, dun, wok, tug");

		addWords("bop, pep, std, mew, mod, esq, gnu, gib, nib, apt, spy, jib, jug, nay, lug, bas, hew, err, att, tot, gps, and, kip");

		// "and  tad" still yields two words, because a space is also a delimiter.
		addWords("elk, and  tad, aug, nra, mem, coy, dag, gad, cpa, oct, hob, fet, fbi, tux, mob, emu, gob, cpu, dah, hod, fez, sew");

		addWords("nun, dye, pud, and, sep, fad, fry, pry, doh, ply, yaw, moa, hmo, cpr, feb, dud, pix, aka, fug, neb, dib, cig, nip");

		addWords("aly, psa, cnn, apr, gdp, ecg, sow, fob, jfk, aha, vat, rye, vow, duo, arg, hoy, tod, yew, maw, mrs, pst, ipo, faa");
	} // end buildThreeLetterWords()

	/**
	 * Add a String of words into the master word list, upper-cased.
	 * @param data words separated by commas and/or spaces.
	 */
	private static void addWords(final String data) {
		// Each character of ", " is a separate delimiter, and delimiters are not returned. Runs of
		// commas and spaces therefore give no empty tokens: "one, day" gives ONE and DAY.
		final StringTokenizer parser = new StringTokenizer(data, ", ", false);
		while (parser.hasMoreTokens())
			words_THREE_LETTER.add(parser.nextToken().toUpperCase());
	}

	/**
	 * Settings whose state is subject to de/serialization.
	 */
	private D_00 settings = new D_00();

	/**
	 * Construct this instance and initialize the default selection of the
	 * custom characters in {@link D_00}.
	 */
	public ApplicationMain_DATA() {
		super();

		_stringCustom = " ";
		spinnerData = new SpinnerData();

		// 65 to 90 are the char codes of 'A' to 'Z'. Insertion order matters: the map is a
		// LinkedHashMap, and initModuleStrings builds the custom string in this order.
		for (int i = 65; i != 65+26; i++)
			settings.customLabels.put(Character.toString((char) i), false);
		for (int i = 0; i != 10; i++)
			settings.customLabels.put("" + i, false);
		settings.customLabels.put(".", false);
		settings.customLabels.put(",", false);
		settings.customLabels.put("?", false);
		settings.customLabels.put("/", false);
		
		// Putting an existing key again changes only its value, not its position. Letters come
		// before digits, so the default custom string is " J24".
		settings.customLabels.put("J", true);
		settings.customLabels.put("4", true);
		settings.customLabels.put("2", true);
	} // end <init>()

	@Override
	public Map<String, Object> getRemoteConfigDefaults() {
		return remoteConfigDefaults;
	}

	/**
	 * Implementation of the {@link J42ApplicationMain_DATA#app_readExternal} on behalf
	 * of {@link ApplicationMain_DATA}. Errors are printed and otherwise ignored.
	 * @param inStream {@link ObjectInput}
	 */
	@Override
	public void app_readExternal(ObjectInput inStream) {
		// Any failure is printed, and settings keeps its previous value. This covers an object
		// that is not a D_00 (ClassCastException) and data saved under a different D_00
		// serialVersionUID.
		try {
			settings = (D_00) inStream.readObject();
		}
		catch ( final Exception e ) { e.printStackTrace(); }
	}

	/**
	 * Implementation of the {@link J42ApplicationMain_DATA#app_writeExternal} on behalf
	 * of {@link ApplicationMain_DATA}.
	 * @param outStream {@link ObjectOutput}
	 * @throws IOException
	 */
	@Override
	public void app_writeExternal(ObjectOutput outStream) throws IOException {
		// Only D_00 goes into the stream. _stringCustom, _moduleData, spinnerData,
		// isFarnsworthEnabled and version are not written here, so they are not restored from it.
		outStream.writeObject(settings);
	}
	
	public boolean getAlphaCue() { return settings.isAlphaCue; }

	/**
	 * This returns the live array, not a copy, so writes by the caller change the stored filter
	 * states.
	 */
	public boolean[] getAttackPopFilterStates() { return settings.popFilterStates; }

	public String getCustomCallSign() { return settings.customCallSign; }

	/**
	 * This returns the live map. Changing it changes which characters initModuleStrings appends.
	 */
	public Map<String, Boolean> getCustomCharacters() { return settings.customLabels; }

	@Override
	public int getDebugValue() { return settings.debugValue; }

	public float getHertz() { return settings.hertz; }

	public boolean getLoopMode() { return settings.isLoopMode; }
	
	/**
	 * Return the index indicating the user's module selection
	 * as one of the indexes within the module list built by
	 * {@link #initModuleStrings}.
	 * @return Current value of the property
	 */
	public int getModuleIndex() { return settings.moduleIndex; }
	
	public boolean getMorseCue() { return settings.isMorseCue; }
	
	/**
	 * Build the "pseudo-level" summary for the pop filters, where the
	 * "level" is the index of the first "OFF" filter
	 * starting from the beginning of the list.
	 * For example, if 1st 3 are on and the remaining 4 are off,
	 * then pseudo-level will be "3".
	 * @return The value ranging 0..length of the filter states
	 */
	public int getPopFilterLevel() {
		// Starting at the length makes an all-true array report its full length, 7 with the
		// default array. An empty array gives 0.
		int level = settings.popFilterStates.length;
		for (int dePoppedIndex = 0; dePoppedIndex != settings.popFilterStates.length; dePoppedIndex++) {
			if (!settings.popFilterStates[dePoppedIndex]) {
				level = dePoppedIndex;
				break;
			}
		} // end for
		return level;
	} // end getPopFilterLevel()

	public boolean getQuietMode() { return settings.isQuietMode; }

	public boolean getRandomize() { return settings.isRandomize; }

	public float getSettingAttack() { return settings.settingAttack; }
	public float getSettingDecay() { return settings.settingDecay; }
	public float getSettingDuration() { return settings.settingDuration; }
	public float getSettingFrequency() { return settings.settingFrequency; }
	public float getSettingSustain() { return settings.settingSustain; }

	public int getSpeedWPM() { return settings.speedWPM; }

	public int getSpeedWPMFarnsworth() { return settings.speedWPMFarnsworth; }

	public int getTextVolume() { return settings.textVolume; }

	public long getTimeUnitMS() { return settings.timeUnitMS; }

	public int getToneVolume() { return settings.toneVolume; }
	
	public boolean getVoiceCueAfter() { return settings.isVoiceCueAfter; }
	
	public boolean getVoiceCueBefore() { return settings.isVoiceCueBefore; }
	
	/**
	 * Initialize the module text list from the training sequences, extended with the
	 * selected custom characters and the custom call sign.
	 * @param aContext {@link Resources source} of the string lists.
	 * @param aSpinner spinner whose adapter receives the list, may be null.
	 */
	public void initModuleStrings(final Context aContext, final InvalidatingSpinner aSpinner) {
		// Reset first, so repeated calls do not keep appending to the previous custom string.
		_stringCustom = " ";
		for (final Map.Entry<String, Boolean> entry : getCustomCharacters().entrySet()) {
			// A null value in the map would throw NullPointerException on unboxing.
			if (entry.getValue())
				_stringCustom += entry.getKey();
		}
		final Resources res = aContext.getResources();
		final String[] data = res.getStringArray(R.array.app_training_sequences);
		// The resource array needs at least two sequences. With defaults, entry 1 gets " YOUR CALL
		// SIGN" appended; a null call sign would append "null".
		data[0] += _stringCustom;
		data[1] += " " + getCustomCallSign();
		// Arrays.asList returns a fixed-size list backed by data, so nothing can be added to or
		// removed from _moduleData.
		_moduleData = Arrays.asList(data);
		if (aSpinner != null) {
			// The spinner's current adapter must be a PrefixedSpinnerAdapter, or the cast fails.
			// The items are replaced before setAdapter, so the spinner shows the new list.
			final PrefixedSpinnerAdapter adapter = ((PrefixedSpinnerAdapter) aSpinner.getAdapter()).owner.adapter;
			adapter.items = _moduleData;
			aSpinner.setAdapter(adapter);
		} // end if
	} // end initModuleStrings()

	public void putSettingAttack(final float aValue) { settings.settingAttack = aValue; }
	public void putSettingDecay(final float aValue) { settings.settingDecay = aValue; }
	public void putSettingDuration(final float aValue) { settings.settingDuration = aValue; }
	public void putSettingFrequency(final float aValue) { settings.settingFrequency = aValue; }
	public void putSettingSustain(final float aValue) { settings.settingSustain = aValue; }

	public void putTextVolume(final int aValue) { settings.textVolume = aValue; }
	public void putToneVolume(final int aValue) { settings.toneVolume = aValue; }

	public void setAlphaCue(final boolean state) { settings.isAlphaCue = state; }

	public void setCustomCallSign(final String aValue) { settings.customCallSign = aValue; }

	/**
	 * The order of the given map decides the order of the custom string. A HashMap would give no
	 * fixed order.
	 */
	public void setCustomCharacters(final Map<String, Boolean> values) { settings.customLabels = values; }

	@Override
	public void setDebugValue(final int value) { settings.debugValue = value; }
	
	public void setHertz(float aValue) { settings.hertz = aValue; }

	public void setLoopMode(final boolean b) { settings.isLoopMode = b; }

	/**
	 * Assign new value for the module index property.
	 * @param index index of the selected module
	 */
	public void setModuleIndex(final int index) { settings.moduleIndex = index; }
	
	public void setMorseCue(final boolean x) { settings.isMorseCue = x; }
	
	/**
	 * The new array's length becomes the filter count used by getPopFilterLevel. A null array
	 * makes that method throw.
	 */
	public void setPopFilterStates(final boolean[] aBoolAry) { settings.popFilterStates = aBoolAry; }

	public void setQuietMode(final boolean state) { settings.isQuietMode = state; }

	public void setRandomize(final boolean x) { settings.isRandomize = x; }

	public void setSpeedWPM(int aValue) { settings.speedWPM = aValue; }

	public void setSpeedWPMFarnsworth(int aValue) { settings.speedWPMFarnsworth = aValue; }

	public void setTimeUnitMS(int aValue) { settings.timeUnitMS = aValue; }

	public void setVoiceCueAfter(final boolean x) { settings.isVoiceCueAfter = x; }
	
	public void setVoiceCueBefore(final boolean x) { settings.isVoiceCueBefore = x; }

	/**
	 * Settings that can be saved-restored.
	 */
	@Keep
	public static class D_00 implements Serializable {

		/**
		 * Maintenance data.
		 * Serialization unique identifier of {@link D_00}.
		 */
		private static final long serialVersionUID = 202104121321L;

		/**
		 * Value of the debug switches as a single integer.
		 * Defaults to non-debugging (0).
		 */
		public int debugValue = 0;
		
		/**
		 * Time as number of milliseconds in the "Dit Unit".
		 */
		public long timeUnitMS = 35;
		
		/**
		 * Standard operating speed in Words Per Minute.
		 */
		public int speedWPM = 10;
		
		/**
		 * Operating speed in Words Per Minute
		 * for the Farnsworth method.
		 */
		public int speedWPMFarnsworth = 10;
		
		/**
		 * Current value of the tone frequency setting.
		 */
		public float hertz = 600;
		
		/**
		 * Alpha cue flag.
		 */
		public boolean isAlphaCue = true;
		
		/**
		 * Morse cue flag.
		 */
		public boolean isMorseCue = true;
		
		/**
		 * Flag for a voice cue before an element is played.
		 */
		public boolean isVoiceCueBefore = false;
		/**
		 * Flag for a voice cue after an element is played.
		 */
		public boolean isVoiceCueAfter = false;
		
		/**
		 * Loop mode flag.
		 */
		public boolean isLoopMode = false;
		/**
		 * Quiet mode flag.
		 */
		public boolean isQuietMode = false;
		
		/**
		 * Mapping of the configurable characters.
		 * The key is the text character and the value tells whether the character
		 * is part of the custom set.
		 */
		public Map<String, Boolean> customLabels = new LinkedHashMap<String, Boolean>();
		
		/**
		 * Call sign appended to the second training sequence.
		 */
		public String customCallSign = "YOUR CALL SIGN";
		
		/**
		 * Status of each configurable audio filter.
		 * <li/><b>true:</b> filter is applied.
		 * <li/><b>false:</b> filter is not applied.
		 * Length of the array is equal to the number of configurable filters.
		 * The index of each filter is its location in this array.
		 */
		public boolean[] popFilterStates = { false, false, false, false, false, false, false };

		public int toneVolume = 5;
		public int textVolume = 5;

		public float settingSustain = 0f;
		public float settingAttack = 0f;
		public float settingDecay = 0f;
		public float settingFrequency = 50;
		public float settingDuration = 50;
		
		/**
		 * Randomizer flag.
		 */
		public boolean isRandomize = false;

		/**
		 * Most recent module selection based on the index.
		 */
		public int moduleIndex = 0;

	} // end class
	
	/**
	 * Label lists for the speed and frequency spinners.
	 */
	public static class SpinnerData {
		public static List<String> wpmLabels;
		public static List<String> frequencyLabels;
		static {
			wpmLabels = new ArrayList<String>();
			// There are 41 entries: positions 3 to 37 hold "5" to "39", and the rest are blank.
			// The parentheses matter, since "" + i + 2 would concatenate and give "32" for i=3.
			for (int i = 0; i != 41; i++)
				wpmLabels.add(i < 3 || i > 37 ? "" : "" + (i+2));
			frequencyLabels = new ArrayList<String>();
			// There are 31 entries: positions 3 to 27 hold "500" to "2900". Multiplication binds
			// before concatenation, so i=3 gives "500".
			for (int i = 0; i != 31; i++)
				frequencyLabels.add(i < 3 || i > 27 ? "" : "" + (i+2)*100);
		}
		private SpinnerData() { }
		public String[] getWpmLabels() { return wpmLabels.toArray(new String[0]); }
		/**
		 * Find the index corresponding to the provided frequency, or 0 if not found.
		 * @param anItem {@link String}
		 * @return {@link Integer}
		 */
		public int indexOfFrequency(String anItem) {
			return indexOf(frequencyLabels, anItem);
		}
		/**
		 * Find the index corresponding to the provided Words-per-Minute value, or 0 if not found.
		 * @param anItem {@link String}
		 * @return {@link Integer}
		 */
		public int indexOfWpm(String anItem) {
			return indexOf(wpmLabels, anItem);
		}
		private int indexOf(List<String> aSet, String anItem) {
			// The result is the list position minus 3, so the first labelled entry maps to 0: "10"
			// sits at position 8 and gives 5, and "500" gives 0. An absent label also gives 0, a
			// blank label matches position 0 and gives -3, and a null item throws
			// NullPointerException.
			int anIndex = 0;
			for (String nextItem: aSet) {
				if (anItem.equals(nextItem))
							return anIndex - 3;
				anIndex++;
			} // end for
			return 0;
		}
	} // end class

} // end class
