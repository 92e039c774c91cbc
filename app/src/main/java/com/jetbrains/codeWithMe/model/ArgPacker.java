package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ArgPacker {
  private static final Object[] cache;

  private static final String[] decodedCache;

  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // The tables hold entries 0..5875; the fillers run in order (initEntries: 0..2261, initStrings: 2262..4516,
  // populate: 4517..5875). The encoded strings are not part of the sources, so decoding the first entry fails.
  static {
    cache = new Object[5876];
    decodedCache = new String[5876];
    encodedStrings = new String[5876];
    decodedStrings = new String[5876];
    initEntries();
    initStrings();
    populate();
  }

  // Decodes the entry selected by the packed index once, caches the result and returns the index.
  private static int decodeEntry(long e1, long e2) {
    long e = e1 ^ (e2 << 48 | e2);
    int index = (int) (e >>> (64 - 9 - 9));
    if (decodedCache[index] != null) {
      return index;
    }
    Object entry = cache[index];
    if (!(entry instanceof String)) {
      return index;
    }

    long k = (e >>> 42) & 63;
    int key;
    switch ((int) k) {
      case 0: key = 60; break;
      case 1: key = 25; break;
      case 2: key = 13; break;
      case 3: key = 47; break;
      case 4: key = 56; break;
      case 5: key = 29; break;
      case 6: key = 12; break;
      case 7: key = 5; break;
      case 8: key = 62; break;
      case 9: key = 57; break;
      case 10: key = 45; break;
      case 11: key = 43; break;
      case 12: key = 11; break;
      case 13: key = 39; break;
      case 14: key = 21; break;
      case 15: key = 20; break;
      case 16: key = 41; break;
      case 17: key = 58; break;
      case 18: key = 49; break;
      case 19: key = 59; break;
      case 20: key = 15; break;
      case 21: key = 55; break;
      case 22: key = 46; break;
      case 23: key = 44; break;
      case 24: key = 0; break;
      case 25: key = 54; break;
      case 26: key = 22; break;
      case 27: key = 1; break;
      case 28: key = 6; break;
      case 29: key = 38; break;
      case 30: key = 61; break;
      case 31: key = 8; break;
      case 32: key = 52; break;
      case 33: key = 19; break;
      case 34: key = 31; break;
      case 35: key = 27; break;
      case 36: key = 16; break;
      case 37: key = 28; break;
      case 38: key = 36; break;
      case 39: key = 30; break;
      case 40: key = 37; break;
      case 41: key = 23; break;
      case 42: key = 17; break;
      case 43: key = 2; break;
      case 44: key = 24; break;
      case 45: key = 14; break;
      case 46: key = 53; break;
      case 47: key = 26; break;
      case 48: key = 42; break;
      case 49: key = 32; break;
      case 50: key = 33; break;
      case 51: key = 18; break;
      case 52: key = 9; break;
      case 53: key = 35; break;
      case 54: key = 51; break;
      case 55: key = 48; break;
      case 56: key = 34; break;
      case 57: key = 3; break;
      case 58: key = 40; break;
      case 59: key = 63; break;
      case 60: key = 10; break;
      case 61: key = 4; break;
      case 62: key = 7; break;
      default: key = 50;
    }

    int[] bytes = new int[6];
    for (int i = 0; i < 6; i++) {
      int offset = (int) ((e >>> (7 * (5 - i))) & 127) - key;
      if (offset < 0) offset += 128;
      bytes[i] = offset;
    }

    char[] chars = ((String)entry).toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int offset = bytes[i % bytes.length];
      if (offset == 0) {
        break;
      }
      chars[i] ^= offset;
    }

    decodedCache[index] = new String(chars);
    return index;
  }

    // Fills the lookup table; entries holding a primitive class also get a name in decodedCache
    private static void initEntries() {
        cache[0] = decodeString(-3978, 6099);
        cache[1] = decodeString(-3977, 12094);
        cache[2] = decodeString(-3980, 6813);
        cache[3] = long.class; decodedCache[3] = decodeString(-3979, 29393);
        cache[4] = decodeString(-3982, -761);
        cache[5] = decodeString(-3981, -14339);
        cache[6] = decodeString(-3984, 2308);
        cache[7] = boolean.class; decodedCache[7] = decodeString(-3983, 8660);
        cache[8] = void.class; decodedCache[8] = decodeString(-3970, -16488);
        cache[9] = decodeString(-3969, 27683);
        cache[10] = decodeString(-3972, -25259);
        cache[11] = decodeString(-3971, -8300);
        cache[12] = int.class; decodedCache[12] = decodeString(-3974, 22366);
        cache[13] = decodeString(-3973, -25808);
        cache[14] = decodeString(-3976, 31432);
        cache[15] = decodeString(-3975, 22673);
        cache[16] = decodeString(-3994, 6520);
        cache[17] = decodeString(-3993, -14743);
        cache[18] = decodeString(-3996, -32153);
        cache[19] = decodeString(-3995, 11409);
        cache[20] = decodeString(-3998, 20596);
        cache[21] = decodeString(-3997, -5390);
        cache[22] = short.class; decodedCache[22] = decodeString(-4000, 18255);
        cache[23] = char.class; decodedCache[23] = decodeString(-3999, 30911);
        cache[24] = decodeString(-3986, -17914);
        cache[25] = decodeString(-3985, 5963);
        cache[26] = decodeString(-3988, 10595);
        cache[27] = decodeString(-3987, 29633);
        cache[28] = decodeString(-3990, 7161);
        cache[29] = decodeString(-3989, 12575);
        cache[30] = decodeString(-3992, -28113);
        cache[31] = decodeString(-3991, 21709);
        cache[32] = decodeString(-4010, -5410);
        cache[33] = decodeString(-4009, 4968);
        cache[34] = decodeString(-4012, -31621);
        cache[35] = decodeString(-4011, -24809);
        cache[36] = decodeString(-4014, -18703);
        cache[37] = decodeString(-4013, -7947);
        cache[38] = decodeString(-4016, -20582);
        cache[39] = decodeString(-4015, 4246);
        cache[40] = decodeString(-4002, 3882);
        cache[41] = decodeString(-4001, 13317);
        cache[42] = decodeString(-4004, -14737);
        cache[43] = decodeString(-4003, -2791);
        cache[44] = decodeString(-4006, -8627);
        cache[45] = decodeString(-4005, -20755);
        cache[46] = decodeString(-4008, -2358);
        cache[47] = decodeString(-4007, 2586);
        cache[48] = decodeString(-4026, -23376);
        cache[49] = decodeString(-4025, 18875);
        cache[50] = decodeString(-4028, -21013);
        cache[51] = decodeString(-4027, 14189);
        cache[52] = decodeString(-4030, 1166);
        cache[53] = decodeString(-4029, -634);
        cache[54] = decodeString(-4032, -28554);
        cache[55] = decodeString(-4031, 4313);
        cache[56] = decodeString(-4018, -3289);
        cache[57] = decodeString(-4017, 13960);
        cache[58] = decodeString(-4020, -16046);
        cache[59] = decodeString(-4019, 4735);
        cache[60] = decodeString(-4022, -23538);
        cache[61] = decodeString(-4021, -24851);
        cache[62] = decodeString(-4024, -26112);
        cache[63] = decodeString(-4023, -9763);
        cache[64] = decodeString(-4042, 13570);
        cache[65] = decodeString(-4041, 7770);
        cache[66] = decodeString(-4044, 4993);
        cache[67] = decodeString(-4043, 31271);
        cache[68] = decodeString(-4046, -32192);
        cache[69] = decodeString(-4045, 9299);
        cache[70] = decodeString(-4048, -6211);
        cache[71] = decodeString(-4047, 21937);
        cache[72] = decodeString(-4034, -6898);
        cache[73] = decodeString(-4033, 20170);
        cache[74] = decodeString(-4036, -17842);
        cache[75] = decodeString(-4035, -28834);
        cache[76] = decodeString(-4038, 8321);
        cache[77] = decodeString(-4037, 11771);
        cache[78] = decodeString(-4040, 16057);
        cache[79] = decodeString(-4039, 11959);
        cache[80] = decodeString(-4058, 2560);
        cache[81] = decodeString(-4057, -21840);
        cache[82] = decodeString(-4060, 19442);
        cache[83] = decodeString(-4059, 23739);
        cache[84] = decodeString(-4062, -31401);
        cache[85] = decodeString(-4061, 10300);
        cache[86] = decodeString(-4064, -16736);
        cache[87] = decodeString(-4063, 14928);
        cache[88] = decodeString(-4050, 24987);
        cache[89] = decodeString(-4049, -19176);
        cache[90] = decodeString(-4052, -25001);
        cache[91] = decodeString(-4051, 3507);
        cache[92] = decodeString(-4054, -11837);
        cache[93] = decodeString(-4053, -26627);
        cache[94] = decodeString(-4056, 19767);
        cache[95] = decodeString(-4055, 17250);
        cache[96] = decodeString(-4074, 23213);
        cache[97] = decodeString(-4073, -16910);
        cache[98] = decodeString(-4076, -15346);
        cache[99] = decodeString(-4075, -11976);
        cache[100] = decodeString(-4078, -24420);
        cache[101] = decodeString(-4077, -28621);
        cache[102] = decodeString(-4080, -28184);
        cache[103] = decodeString(-4079, 12241);
        cache[104] = decodeString(-4066, -5740);
        cache[105] = decodeString(-4065, 8927);
        cache[106] = decodeString(-4068, -16872);
        cache[107] = decodeString(-4067, -4202);
        cache[108] = decodeString(-4070, 24621);
        cache[109] = decodeString(-4069, 21944);
        cache[110] = decodeString(-4072, 16041);
        cache[111] = decodeString(-4071, -15518);
        cache[112] = decodeString(-4090, 30209);
        cache[113] = decodeString(-4089, 13966);
        cache[114] = decodeString(-4092, 25320);
        cache[115] = decodeString(-4091, -9002);
        cache[116] = decodeString(-4094, -5815);
        cache[117] = decodeString(-4093, 10865);
        cache[118] = decodeString(-4096, 2990);
        cache[119] = decodeString(-4095, -21938);
        cache[120] = decodeString(-4082, -24525);
        cache[121] = decodeString(-4081, 31660);
        cache[122] = decodeString(-4084, 10212);
        cache[123] = decodeString(-4083, -2657);
        cache[124] = decodeString(-4086, -90);
        cache[125] = decodeString(-4085, 30028);
        cache[126] = decodeString(-4088, -26753);
        cache[127] = decodeString(-4087, 2279);
        cache[128] = decodeString(-3850, -4012);
        cache[129] = decodeString(-3849, 24478);
        cache[130] = decodeString(-3852, -12205);
        cache[131] = decodeString(-3851, -4857);
        cache[132] = decodeString(-3854, 7372);
        cache[133] = decodeString(-3853, -11662);
        cache[134] = decodeString(-3856, 19910);
        cache[135] = decodeString(-3855, 23262);
        cache[136] = decodeString(-3842, 32120);
        cache[137] = decodeString(-3841, 17916);
        cache[138] = decodeString(-3844, -19449);
        cache[139] = decodeString(-3843, 28485);
        cache[140] = decodeString(-3846, 1558);
        cache[141] = decodeString(-3845, 16259);
        cache[142] = decodeString(-3848, -11851);
        cache[143] = decodeString(-3847, 23716);
        cache[144] = decodeString(-3866, 8041);
        cache[145] = decodeString(-3865, -22853);
        cache[146] = decodeString(-3868, 20336);
        cache[147] = decodeString(-3867, -1639);
        cache[148] = decodeString(-3870, -13695);
        cache[149] = decodeString(-3869, -23880);
        cache[150] = decodeString(-3872, 20841);
        cache[151] = decodeString(-3871, -26695);
        cache[152] = decodeString(-3858, -10161);
        cache[153] = decodeString(-3857, -28549);
        cache[154] = decodeString(-3860, 24291);
        cache[155] = decodeString(-3859, -6949);
        cache[156] = decodeString(-3862, 26495);
        cache[157] = decodeString(-3861, -26783);
        cache[158] = decodeString(-3864, 12117);
        cache[159] = decodeString(-3863, 6162);
        cache[160] = decodeString(-3882, -30483);
        cache[161] = decodeString(-3881, -8611);
        cache[162] = decodeString(-3884, -28923);
        cache[163] = decodeString(-3883, 18355);
        cache[164] = decodeString(-3886, 21771);
        cache[165] = decodeString(-3885, -3822);
        cache[166] = decodeString(-3888, -29384);
        cache[167] = decodeString(-3887, -24883);
        cache[168] = decodeString(-3874, 267);
        cache[169] = decodeString(-3873, -9899);
        cache[170] = decodeString(-3876, 29118);
        cache[171] = decodeString(-3875, 16232);
        cache[172] = decodeString(-3878, -18504);
        cache[173] = decodeString(-3877, 29005);
        cache[174] = decodeString(-3880, 21683);
        cache[175] = decodeString(-3879, 27745);
        cache[176] = decodeString(-3898, -6701);
        cache[177] = decodeString(-3897, -2120);
        cache[178] = decodeString(-3900, 11270);
        cache[179] = decodeString(-3899, -26463);
        cache[180] = decodeString(-3902, -30908);
        cache[181] = decodeString(-3901, 28769);
        cache[182] = decodeString(-3904, 8190);
        cache[183] = decodeString(-3903, -25616);
        cache[184] = decodeString(-3890, -3456);
        cache[185] = decodeString(-3889, -17603);
        cache[186] = decodeString(-3892, -4811);
        cache[187] = decodeString(-3891, 16125);
        cache[188] = decodeString(-3894, -30152);
        cache[189] = decodeString(-3893, -6577);
        cache[190] = decodeString(-3896, -13598);
        cache[191] = decodeString(-3895, 20502);
        cache[192] = decodeString(-3914, 13102);
        cache[193] = decodeString(-3913, -29079);
        cache[194] = decodeString(-3916, 20462);
        cache[195] = decodeString(-3915, 19878);
        cache[196] = decodeString(-3918, 23344);
        cache[197] = decodeString(-3917, -6771);
        cache[198] = decodeString(-3920, 26870);
        cache[199] = decodeString(-3919, -4842);
        cache[200] = decodeString(-3906, 20138);
        cache[201] = decodeString(-3905, -22633);
        cache[202] = decodeString(-3908, -21700);
        cache[203] = decodeString(-3907, -1166);
        cache[204] = decodeString(-3910, 3094);
        cache[205] = decodeString(-3909, 14308);
        cache[206] = decodeString(-3912, -28865);
        cache[207] = decodeString(-3911, -11012);
        cache[208] = decodeString(-3930, 27672);
        cache[209] = decodeString(-3929, 22813);
        cache[210] = decodeString(-3932, -12477);
        cache[211] = decodeString(-3931, 19210);
        cache[212] = decodeString(-3934, -24395);
        cache[213] = decodeString(-3933, -16430);
        cache[214] = decodeString(-3936, 15062);
        cache[215] = decodeString(-3935, -32428);
        cache[216] = decodeString(-3922, -9911);
        cache[217] = decodeString(-3921, 24925);
        cache[218] = decodeString(-3924, -18731);
        cache[219] = decodeString(-3923, 9214);
        cache[220] = decodeString(-3926, -10974);
        cache[221] = decodeString(-3925, 28094);
        cache[222] = decodeString(-3928, 20945);
        cache[223] = decodeString(-3927, 13955);
        cache[224] = decodeString(-3946, 23051);
        cache[225] = decodeString(-3945, 2712);
        cache[226] = decodeString(-3948, 11402);
        cache[227] = decodeString(-3947, -16353);
        cache[228] = decodeString(-3950, 5810);
        cache[229] = decodeString(-3949, 28253);
        cache[230] = decodeString(-3952, -4655);
        cache[231] = decodeString(-3951, -28391);
        cache[232] = decodeString(-3938, 23110);
        cache[233] = decodeString(-3937, -26319);
        cache[234] = decodeString(-3940, 20788);
        cache[235] = decodeString(-3939, -14639);
        cache[236] = decodeString(-3942, 16234);
        cache[237] = decodeString(-3941, -18942);
        cache[238] = decodeString(-3944, 25740);
        cache[239] = decodeString(-3943, -22116);
        cache[240] = decodeString(-3962, 13957);
        cache[241] = decodeString(-3961, 17881);
        cache[242] = decodeString(-3964, 17567);
        cache[243] = decodeString(-3963, -28591);
        cache[244] = decodeString(-3966, -404);
        cache[245] = decodeString(-3965, 7109);
        cache[246] = decodeString(-3968, 22714);
        cache[247] = decodeString(-3967, 3542);
        cache[248] = decodeString(-3954, -25445);
        cache[249] = decodeString(-3953, -11605);
        cache[250] = decodeString(-3956, -31492);
        cache[251] = decodeString(-3955, -11916);
        cache[252] = decodeString(-3958, 8446);
        cache[253] = decodeString(-3957, 30341);
        cache[254] = decodeString(-3960, 26217);
        cache[255] = decodeString(-3959, -22031);
        cache[256] = decodeString(-3722, -4456);
        cache[257] = decodeString(-3721, 18698);
        cache[258] = decodeString(-3724, 29476);
        cache[259] = decodeString(-3723, 16359);
        cache[260] = decodeString(-3726, 3643);
        cache[261] = decodeString(-3725, -3171);
        cache[262] = decodeString(-3728, -2720);
        cache[263] = decodeString(-3727, 4704);
        cache[264] = decodeString(-3714, -31055);
        cache[265] = decodeString(-3713, -14011);
        cache[266] = decodeString(-3716, -22232);
        cache[267] = decodeString(-3715, 7724);
        cache[268] = decodeString(-3718, 25726);
        cache[269] = decodeString(-3717, -15839);
        cache[270] = decodeString(-3720, -26290);
        cache[271] = decodeString(-3719, -2698);
        cache[272] = decodeString(-3738, -6550);
        cache[273] = decodeString(-3737, 26917);
        cache[274] = decodeString(-3740, -18036);
        cache[275] = decodeString(-3739, -15888);
        cache[276] = decodeString(-3742, -31662);
        cache[277] = decodeString(-3741, -25162);
        cache[278] = decodeString(-3744, 24433);
        cache[279] = decodeString(-3743, 20002);
        cache[280] = decodeString(-3730, -13124);
        cache[281] = decodeString(-3729, -25351);
        cache[282] = decodeString(-3732, -30682);
        cache[283] = decodeString(-3731, -27008);
        cache[284] = decodeString(-3734, -28298);
        cache[285] = decodeString(-3733, -10901);
        cache[286] = decodeString(-3736, 13845);
        cache[287] = decodeString(-3735, -23841);
        cache[288] = decodeString(-3754, 9601);
        cache[289] = decodeString(-3753, 31657);
        cache[290] = decodeString(-3756, 16701);
        cache[291] = decodeString(-3755, -32337);
        cache[292] = decodeString(-3758, 5668);
        cache[293] = decodeString(-3757, -5856);
        cache[294] = decodeString(-3760, -11378);
        cache[295] = decodeString(-3759, -22202);
        cache[296] = decodeString(-3746, -20330);
        cache[297] = decodeString(-3745, 18242);
        cache[298] = decodeString(-3748, 11595);
        cache[299] = decodeString(-3747, -20066);
        cache[300] = decodeString(-3750, 2904);
        cache[301] = decodeString(-3749, -13227);
        cache[302] = decodeString(-3752, -19533);
        cache[303] = decodeString(-3751, 23042);
        cache[304] = decodeString(-3770, -7982);
        cache[305] = decodeString(-3769, -11822);
        cache[306] = decodeString(-3772, 22183);
        cache[307] = decodeString(-3771, -31891);
        cache[308] = decodeString(-3774, 4603);
        cache[309] = decodeString(-3773, -20260);
        cache[310] = decodeString(-3776, -27057);
        cache[311] = decodeString(-3775, 19204);
        cache[312] = decodeString(-3762, -8696);
        cache[313] = decodeString(-3761, -4122);
        cache[314] = decodeString(-3764, 21643);
        cache[315] = decodeString(-3763, 7150);
        cache[316] = decodeString(-3766, 8749);
        cache[317] = decodeString(-3765, -15226);
        cache[318] = decodeString(-3768, -22498);
        cache[319] = decodeString(-3767, 19131);
        cache[320] = decodeString(-3786, 24720);
        cache[321] = decodeString(-3785, -29639);
        cache[322] = decodeString(-3788, 458);
        cache[323] = decodeString(-3787, -13897);
        cache[324] = decodeString(-3790, -27255);
        cache[325] = decodeString(-3789, -9668);
        cache[326] = decodeString(-3792, -16401);
        cache[327] = decodeString(-3791, -3580);
        cache[328] = decodeString(-3778, 12142);
        cache[329] = decodeString(-3777, 16352);
        cache[330] = decodeString(-3780, 20809);
        cache[331] = decodeString(-3779, -4428);
        cache[332] = decodeString(-3782, 16968);
        cache[333] = decodeString(-3781, -16592);
        cache[334] = decodeString(-3784, -12956);
        cache[335] = decodeString(-3783, 10384);
        cache[336] = decodeString(-3802, 18366);
        cache[337] = decodeString(-3801, 32245);
        cache[338] = decodeString(-3804, 10188);
        cache[339] = decodeString(-3803, 14211);
        cache[340] = decodeString(-3806, -29951);
        cache[341] = decodeString(-3805, 12168);
        cache[342] = decodeString(-3808, -17743);
        cache[343] = decodeString(-3807, 8794);
        cache[344] = decodeString(-3794, -24863);
        cache[345] = decodeString(-3793, -1659);
        cache[346] = decodeString(-3796, -25754);
        cache[347] = decodeString(-3795, -5960);
        cache[348] = decodeString(-3798, -5986);
        cache[349] = decodeString(-3797, -8031);
        cache[350] = decodeString(-3800, -20047);
        cache[351] = decodeString(-3799, -31354);
        cache[352] = decodeString(-3818, 19605);
        cache[353] = decodeString(-3817, 30023);
        cache[354] = decodeString(-3820, 25835);
        cache[355] = decodeString(-3819, -29035);
        cache[356] = decodeString(-3822, 15325);
        cache[357] = decodeString(-3821, -3837);
        cache[358] = decodeString(-3824, 1478);
        cache[359] = decodeString(-3823, -23899);
        cache[360] = decodeString(-3810, 1435);
        cache[361] = decodeString(-3809, 10807);
        cache[362] = decodeString(-3812, -11890);
        cache[363] = decodeString(-3811, -25238);
        cache[364] = decodeString(-3814, -21219);
        cache[365] = decodeString(-3813, -15752);
        cache[366] = decodeString(-3816, -30583);
        cache[367] = decodeString(-3815, 29420);
        cache[368] = decodeString(-3834, -9159);
        cache[369] = decodeString(-3833, 2983);
        cache[370] = decodeString(-3836, -12780);
        cache[371] = decodeString(-3835, -30383);
        cache[372] = decodeString(-3838, 5000);
        cache[373] = decodeString(-3837, 32104);
        cache[374] = decodeString(-3840, 1883);
        cache[375] = decodeString(-3839, 19748);
        cache[376] = decodeString(-3826, 30555);
        cache[377] = decodeString(-3825, -18281);
        cache[378] = decodeString(-3828, 9827);
        cache[379] = decodeString(-3827, 29929);
        cache[380] = decodeString(-3830, -26834);
        cache[381] = decodeString(-3829, 20970);
        cache[382] = decodeString(-3832, 18798);
        cache[383] = decodeString(-3831, -5940);
        cache[384] = decodeString(-3594, 22648);
        cache[385] = decodeString(-3593, 1933);
        cache[386] = decodeString(-3596, 5211);
        cache[387] = decodeString(-3595, 3314);
        cache[388] = decodeString(-3598, -29382);
        cache[389] = decodeString(-3597, 6435);
        cache[390] = decodeString(-3600, 25935);
        cache[391] = decodeString(-3599, 7404);
        cache[392] = decodeString(-3586, -31224);
        cache[393] = decodeString(-3585, -17550);
        cache[394] = decodeString(-3588, 7615);
        cache[395] = decodeString(-3587, -31680);
        cache[396] = decodeString(-3590, -26818);
        cache[397] = decodeString(-3589, -9798);
        cache[398] = decodeString(-3592, -25464);
        cache[399] = decodeString(-3591, -10580);
        cache[400] = decodeString(-3610, -3212);
        cache[401] = decodeString(-3609, -31766);
        cache[402] = decodeString(-3612, 30480);
        cache[403] = decodeString(-3611, 9143);
        cache[404] = decodeString(-3614, 20435);
        cache[405] = decodeString(-3613, -3013);
        cache[406] = decodeString(-3616, 20484);
        cache[407] = decodeString(-3615, 4269);
        cache[408] = decodeString(-3602, 12408);
        cache[409] = decodeString(-3601, -14169);
        cache[410] = decodeString(-3604, 25262);
        cache[411] = decodeString(-3603, -7081);
        cache[412] = decodeString(-3606, 13932);
        cache[413] = decodeString(-3605, -3696);
        cache[414] = decodeString(-3608, 17889);
        cache[415] = decodeString(-3607, -27508);
        cache[416] = decodeString(-3626, -13556);
        cache[417] = decodeString(-3625, -12434);
        cache[418] = decodeString(-3628, -22734);
        cache[419] = decodeString(-3627, -10681);
        cache[420] = decodeString(-3630, 12680);
        cache[421] = decodeString(-3629, 15322);
        cache[422] = decodeString(-3632, 17097);
        cache[423] = decodeString(-3631, -20783);
        cache[424] = decodeString(-3618, 18438);
        cache[425] = decodeString(-3617, 8953);
        cache[426] = decodeString(-3620, 32215);
        cache[427] = decodeString(-3619, 2361);
        cache[428] = decodeString(-3622, 4827);
        cache[429] = decodeString(-3621, -23024);
        cache[430] = decodeString(-3624, 21398);
        cache[431] = decodeString(-3623, -12529);
        cache[432] = decodeString(-3642, -30704);
        cache[433] = decodeString(-3641, -12478);
        cache[434] = decodeString(-3644, 28818);
        cache[435] = decodeString(-3643, -18939);
        cache[436] = decodeString(-3646, -20505);
        cache[437] = decodeString(-3645, -16670);
        cache[438] = decodeString(-3648, 4021);
        cache[439] = decodeString(-3647, -22638);
        cache[440] = decodeString(-3634, 18160);
        cache[441] = decodeString(-3633, -4113);
        cache[442] = decodeString(-3636, 24701);
        cache[443] = decodeString(-3635, 24788);
        cache[444] = decodeString(-3638, 2712);
        cache[445] = decodeString(-3637, 27472);
        cache[446] = decodeString(-3640, -20096);
        cache[447] = decodeString(-3639, 30587);
        cache[448] = decodeString(-3658, 249);
        cache[449] = decodeString(-3657, -2446);
        cache[450] = decodeString(-3660, -17746);
        cache[451] = decodeString(-3659, 2876);
        cache[452] = decodeString(-3662, -11992);
        cache[453] = decodeString(-3661, 18623);
        cache[454] = decodeString(-3664, 12775);
        cache[455] = decodeString(-3663, 15746);
        cache[456] = decodeString(-3650, 2848);
        cache[457] = decodeString(-3649, 7512);
        cache[458] = decodeString(-3652, -6400);
        cache[459] = decodeString(-3651, 31383);
        cache[460] = decodeString(-3654, 10291);
        cache[461] = decodeString(-3653, 5821);
        cache[462] = decodeString(-3656, 6256);
        cache[463] = decodeString(-3655, -31155);
        cache[464] = decodeString(-3674, -9490);
        cache[465] = decodeString(-3673, 25453);
        cache[466] = decodeString(-3676, 28741);
        cache[467] = decodeString(-3675, -8051);
        cache[468] = decodeString(-3678, -13008);
        cache[469] = decodeString(-3677, 11244);
        cache[470] = decodeString(-3680, 24107);
        cache[471] = decodeString(-3679, -10475);
        cache[472] = decodeString(-3666, -25019);
        cache[473] = decodeString(-3665, 25343);
        cache[474] = decodeString(-3668, 695);
        cache[475] = decodeString(-3667, 5412);
        cache[476] = decodeString(-3670, -25035);
        cache[477] = decodeString(-3669, -4686);
        cache[478] = decodeString(-3672, -5528);
        cache[479] = decodeString(-3671, -19845);
        cache[480] = decodeString(-3690, -2046);
        cache[481] = decodeString(-3689, -19380);
        cache[482] = decodeString(-3692, -4867);
        cache[483] = decodeString(-3691, -29441);
        cache[484] = decodeString(-3694, 20482);
        cache[485] = decodeString(-3693, 21385);
        cache[486] = decodeString(-3696, -3929);
        cache[487] = decodeString(-3695, 27585);
        cache[488] = decodeString(-3682, 16287);
        cache[489] = decodeString(-3681, 25988);
        cache[490] = decodeString(-3684, 28673);
        cache[491] = decodeString(-3683, -8173);
        cache[492] = decodeString(-3686, 32586);
        cache[493] = decodeString(-3685, -24724);
        cache[494] = decodeString(-3688, 16703);
        cache[495] = decodeString(-3687, 32733);
        cache[496] = decodeString(-3706, 18743);
        cache[497] = decodeString(-3705, -16384);
        cache[498] = decodeString(-3708, 22440);
        cache[499] = decodeString(-3707, 12119);
        cache[500] = decodeString(-3710, 16297);
        cache[501] = decodeString(-3709, 32151);
        cache[502] = decodeString(-3712, 17545);
        cache[503] = decodeString(-3711, 29030);
        cache[504] = decodeString(-3698, -10340);
        cache[505] = decodeString(-3697, 21664);
        cache[506] = decodeString(-3700, -27378);
        cache[507] = decodeString(-3699, -7799);
        cache[508] = decodeString(-3702, 17689);
        cache[509] = decodeString(-3701, -6348);
        cache[510] = decodeString(-3704, -938);
        cache[511] = decodeString(-3703, 32389);
        cache[512] = decodeString(-3466, -19193);
        cache[513] = decodeString(-3465, -13578);
        cache[514] = decodeString(-3468, 14421);
        cache[515] = decodeString(-3467, 30964);
        cache[516] = decodeString(-3470, 28912);
        cache[517] = decodeString(-3469, 65);
        cache[518] = decodeString(-3472, -6470);
        cache[519] = decodeString(-3471, -11653);
        cache[520] = decodeString(-3458, 24264);
        cache[521] = decodeString(-3457, -17988);
        cache[522] = decodeString(-3460, -16452);
        cache[523] = decodeString(-3459, -29743);
        cache[524] = decodeString(-3462, -20146);
        cache[525] = decodeString(-3461, -5684);
        cache[526] = decodeString(-3464, -30151);
        cache[527] = decodeString(-3463, -29727);
        cache[528] = decodeString(-3482, -4565);
        cache[529] = decodeString(-3481, 22122);
        cache[530] = decodeString(-3484, -748);
        cache[531] = decodeString(-3483, 2722);
        cache[532] = decodeString(-3486, 25853);
        cache[533] = decodeString(-3485, -31061);
        cache[534] = decodeString(-3488, -5921);
        cache[535] = decodeString(-3487, 26505);
        cache[536] = decodeString(-3474, -3383);
        cache[537] = decodeString(-3473, -15629);
        cache[538] = decodeString(-3476, 18427);
        cache[539] = decodeString(-3475, -16356);
        cache[540] = decodeString(-3478, -15186);
        cache[541] = decodeString(-3477, 23318);
        cache[542] = decodeString(-3480, 944);
        cache[543] = decodeString(-3479, -31990);
        cache[544] = decodeString(-3498, 3223);
        cache[545] = decodeString(-3497, 31545);
        cache[546] = decodeString(-3500, -5980);
        cache[547] = decodeString(-3499, -19101);
        cache[548] = decodeString(-3502, 4578);
        cache[549] = decodeString(-3501, 21702);
        cache[550] = decodeString(-3504, 12134);
        cache[551] = decodeString(-3503, 8735);
        cache[552] = decodeString(-3490, 12569);
        cache[553] = decodeString(-3489, -12712);
        cache[554] = decodeString(-3492, 19555);
        cache[555] = decodeString(-3491, -16265);
        cache[556] = decodeString(-3494, -19956);
        cache[557] = decodeString(-3493, -17805);
        cache[558] = decodeString(-3496, -344);
        cache[559] = decodeString(-3495, 6154);
        cache[560] = decodeString(-3514, 6862);
        cache[561] = decodeString(-3513, 27367);
        cache[562] = decodeString(-3516, 5877);
        cache[563] = decodeString(-3515, 26193);
        cache[564] = decodeString(-3518, -2461);
        cache[565] = decodeString(-3517, 1046);
        cache[566] = decodeString(-3520, 30850);
        cache[567] = decodeString(-3519, -3524);
        cache[568] = decodeString(-3506, -17364);
        cache[569] = decodeString(-3505, 1378);
        cache[570] = decodeString(-3508, -10261);
        cache[571] = decodeString(-3507, -2592);
        cache[572] = decodeString(-3510, -24624);
        cache[573] = decodeString(-3509, 31601);
        cache[574] = decodeString(-3512, 27743);
        cache[575] = decodeString(-3511, 17514);
        cache[576] = decodeString(-3530, 31336);
        cache[577] = decodeString(-3529, -26794);
        cache[578] = decodeString(-3532, -15488);
        cache[579] = decodeString(-3531, -5488);
        cache[580] = decodeString(-3534, 10386);
        cache[581] = decodeString(-3533, 25657);
        cache[582] = decodeString(-3536, 21804);
        cache[583] = decodeString(-3535, -29601);
        cache[584] = decodeString(-3522, 15523);
        cache[585] = decodeString(-3521, 8046);
        cache[586] = decodeString(-3524, -994);
        cache[587] = decodeString(-3523, -21362);
        cache[588] = decodeString(-3526, -18194);
        cache[589] = decodeString(-3525, -25208);
        cache[590] = decodeString(-3528, -21567);
        cache[591] = decodeString(-3527, 12567);
        cache[592] = decodeString(-3546, 1479);
        cache[593] = decodeString(-3545, 3740);
        cache[594] = decodeString(-3548, -29614);
        cache[595] = decodeString(-3547, 11506);
        cache[596] = decodeString(-3550, -2591);
        cache[597] = decodeString(-3549, -14527);
        cache[598] = decodeString(-3552, 1854);
        cache[599] = decodeString(-3551, -29503);
        cache[600] = decodeString(-3538, -21759);
        cache[601] = decodeString(-3537, 8268);
        cache[602] = decodeString(-3540, -11781);
        cache[603] = decodeString(-3539, -8573);
        cache[604] = decodeString(-3542, 4691);
        cache[605] = decodeString(-3541, -10016);
        cache[606] = decodeString(-3544, -6550);
        cache[607] = decodeString(-3543, -19065);
        cache[608] = decodeString(-3562, -15953);
        cache[609] = decodeString(-3561, -13069);
        cache[610] = decodeString(-3564, -1570);
        cache[611] = decodeString(-3563, 8091);
        cache[612] = decodeString(-3566, 7613);
        cache[613] = decodeString(-3565, 12687);
        cache[614] = decodeString(-3568, 7527);
        cache[615] = decodeString(-3567, -14734);
        cache[616] = decodeString(-3554, 9318);
        cache[617] = decodeString(-3553, -29365);
        cache[618] = decodeString(-3556, 31326);
        cache[619] = decodeString(-3555, 9121);
        cache[620] = decodeString(-3558, -23690);
        cache[621] = decodeString(-3557, -303);
        cache[622] = decodeString(-3560, -3566);
        cache[623] = decodeString(-3559, 8198);
        cache[624] = decodeString(-3578, -20106);
        cache[625] = decodeString(-3577, -17340);
        cache[626] = decodeString(-3580, 3753);
        cache[627] = decodeString(-3579, -27965);
        cache[628] = decodeString(-3582, 6409);
        cache[629] = decodeString(-3581, -30688);
        cache[630] = decodeString(-3584, -462);
        cache[631] = decodeString(-3583, 18426);
        cache[632] = decodeString(-3570, -7212);
        cache[633] = decodeString(-3569, -26064);
        cache[634] = decodeString(-3572, -14149);
        cache[635] = decodeString(-3571, -20747);
        cache[636] = decodeString(-3574, -1154);
        cache[637] = decodeString(-3573, 665);
        cache[638] = decodeString(-3576, 25744);
        cache[639] = decodeString(-3575, -16023);
        cache[640] = decodeString(-3338, 3824);
        cache[641] = decodeString(-3337, -29292);
        cache[642] = decodeString(-3340, -11666);
        cache[643] = decodeString(-3339, -26775);
        cache[644] = decodeString(-3342, 32165);
        cache[645] = decodeString(-3341, -16801);
        cache[646] = decodeString(-3344, -30655);
        cache[647] = decodeString(-3343, -19700);
        cache[648] = decodeString(-3330, -14250);
        cache[649] = decodeString(-3329, 17202);
        cache[650] = decodeString(-3332, 16100);
        cache[651] = decodeString(-3331, -29029);
        cache[652] = decodeString(-3334, -14060);
        cache[653] = decodeString(-3333, 28914);
        cache[654] = decodeString(-3336, 23677);
        cache[655] = decodeString(-3335, -5348);
        cache[656] = decodeString(-3354, -28209);
        cache[657] = decodeString(-3353, 25431);
        cache[658] = decodeString(-3356, 7995);
        cache[659] = decodeString(-3355, 32701);
        cache[660] = decodeString(-3358, 9885);
        cache[661] = decodeString(-3357, 10674);
        cache[662] = decodeString(-3360, -1789);
        cache[663] = decodeString(-3359, 4986);
        cache[664] = decodeString(-3346, -23715);
        cache[665] = decodeString(-3345, 7846);
        cache[666] = decodeString(-3348, -16883);
        cache[667] = decodeString(-3347, 27227);
        cache[668] = decodeString(-3350, -21902);
        cache[669] = decodeString(-3349, -12243);
        cache[670] = decodeString(-3352, 15119);
        cache[671] = decodeString(-3351, -28549);
        cache[672] = decodeString(-3370, 13292);
        cache[673] = decodeString(-3369, -16152);
        cache[674] = decodeString(-3372, -3663);
        cache[675] = decodeString(-3371, -18740);
        cache[676] = decodeString(-3374, 12050);
        cache[677] = decodeString(-3373, 9143);
        cache[678] = decodeString(-3376, -4196);
        cache[679] = decodeString(-3375, 2121);
        cache[680] = decodeString(-3362, 30845);
        cache[681] = decodeString(-3361, -27628);
        cache[682] = decodeString(-3364, -28460);
        cache[683] = decodeString(-3363, -25888);
        cache[684] = decodeString(-3366, -30255);
        cache[685] = decodeString(-3365, 28457);
        cache[686] = decodeString(-3368, -13439);
        cache[687] = decodeString(-3367, -29275);
        cache[688] = decodeString(-3386, 17983);
        cache[689] = decodeString(-3385, 28975);
        cache[690] = decodeString(-3388, -9198);
        cache[691] = decodeString(-3387, 22029);
        cache[692] = decodeString(-3390, -14391);
        cache[693] = decodeString(-3389, 7583);
        cache[694] = decodeString(-3392, 9384);
        cache[695] = decodeString(-3391, 145);
        cache[696] = decodeString(-3378, -4444);
        cache[697] = decodeString(-3377, 8030);
        cache[698] = decodeString(-3380, 30206);
        cache[699] = decodeString(-3379, 6176);
        cache[700] = decodeString(-3382, 27198);
        cache[701] = decodeString(-3381, -350);
        cache[702] = decodeString(-3384, 18538);
        cache[703] = decodeString(-3383, 19042);
        cache[704] = decodeString(-3402, -9335);
        cache[705] = decodeString(-3401, -23738);
        cache[706] = decodeString(-3404, 31707);
        cache[707] = decodeString(-3403, -31977);
        cache[708] = decodeString(-3406, -11891);
        cache[709] = decodeString(-3405, -8171);
        cache[710] = decodeString(-3408, -10794);
        cache[711] = decodeString(-3407, 6085);
        cache[712] = decodeString(-3394, 30079);
        cache[713] = decodeString(-3393, -18917);
        cache[714] = decodeString(-3396, -27733);
        cache[715] = decodeString(-3395, 633);
        cache[716] = decodeString(-3398, -6672);
        cache[717] = decodeString(-3397, -28041);
        cache[718] = decodeString(-3400, 29023);
        cache[719] = decodeString(-3399, -384);
        cache[720] = decodeString(-3418, 1357);
        cache[721] = decodeString(-3417, -3005);
        cache[722] = decodeString(-3420, 24229);
        cache[723] = decodeString(-3419, -9064);
        cache[724] = decodeString(-3422, -31400);
        cache[725] = decodeString(-3421, 20049);
        cache[726] = decodeString(-3424, 28911);
        cache[727] = decodeString(-3423, 31309);
        cache[728] = decodeString(-3410, -15718);
        cache[729] = decodeString(-3409, 4279);
        cache[730] = decodeString(-3412, -19837);
        cache[731] = decodeString(-3411, 20075);
        cache[732] = decodeString(-3414, 24912);
        cache[733] = decodeString(-3413, 22546);
        cache[734] = decodeString(-3416, 18520);
        cache[735] = decodeString(-3415, -6451);
        cache[736] = decodeString(-3434, 2819);
        cache[737] = decodeString(-3433, -6311);
        cache[738] = decodeString(-3436, -23775);
        cache[739] = decodeString(-3435, 7116);
        cache[740] = decodeString(-3438, -15572);
        cache[741] = decodeString(-3437, -13017);
        cache[742] = decodeString(-3440, 14319);
        cache[743] = decodeString(-3439, 16204);
        cache[744] = decodeString(-3426, 4760);
        cache[745] = decodeString(-3425, -307);
        cache[746] = decodeString(-3428, 21085);
        cache[747] = decodeString(-3427, 26715);
        cache[748] = decodeString(-3430, -24021);
        cache[749] = decodeString(-3429, 9789);
        cache[750] = decodeString(-3432, 31709);
        cache[751] = decodeString(-3431, 9631);
        cache[752] = decodeString(-3450, -27970);
        cache[753] = decodeString(-3449, -13200);
        cache[754] = decodeString(-3452, -29202);
        cache[755] = decodeString(-3451, -13497);
        cache[756] = decodeString(-3454, -12517);
        cache[757] = decodeString(-3453, -3315);
        cache[758] = decodeString(-3456, 23737);
        cache[759] = decodeString(-3455, -1034);
        cache[760] = decodeString(-3442, 3980);
        cache[761] = decodeString(-3441, -12422);
        cache[762] = decodeString(-3444, 199);
        cache[763] = decodeString(-3443, -27532);
        cache[764] = decodeString(-3446, 8088);
        cache[765] = decodeString(-3445, -14027);
        cache[766] = decodeString(-3448, 6835);
        cache[767] = decodeString(-3447, 25790);
        cache[768] = decodeString(-3210, -23790);
        cache[769] = decodeString(-3209, 31638);
        cache[770] = decodeString(-3212, 24104);
        cache[771] = decodeString(-3211, -7956);
        cache[772] = decodeString(-3214, 14203);
        cache[773] = decodeString(-3213, 27842);
        cache[774] = decodeString(-3216, 12563);
        cache[775] = decodeString(-3215, -18440);
        cache[776] = decodeString(-3202, -20331);
        cache[777] = decodeString(-3201, -6942);
        cache[778] = decodeString(-3204, -15019);
        cache[779] = decodeString(-3203, -29176);
        cache[780] = decodeString(-3206, 9366);
        cache[781] = decodeString(-3205, 18752);
        cache[782] = decodeString(-3208, 20903);
        cache[783] = decodeString(-3207, 31797);
        cache[784] = decodeString(-3226, -15791);
        cache[785] = decodeString(-3225, 871);
        cache[786] = decodeString(-3228, -24795);
        cache[787] = decodeString(-3227, -31404);
        cache[788] = decodeString(-3230, 15987);
        cache[789] = decodeString(-3229, -22462);
        cache[790] = decodeString(-3232, -6593);
        cache[791] = decodeString(-3231, -25234);
        cache[792] = decodeString(-3218, 220);
        cache[793] = decodeString(-3217, 6309);
        cache[794] = decodeString(-3220, -29313);
        cache[795] = decodeString(-3219, -24932);
        cache[796] = decodeString(-3222, 15805);
        cache[797] = decodeString(-3221, -18889);
        cache[798] = decodeString(-3224, 2913);
        cache[799] = decodeString(-3223, -30906);
        cache[800] = decodeString(-3242, -26904);
        cache[801] = decodeString(-3241, -14088);
        cache[802] = decodeString(-3244, 3956);
        cache[803] = decodeString(-3243, -10632);
        cache[804] = decodeString(-3246, 6197);
        cache[805] = decodeString(-3245, 23323);
        cache[806] = decodeString(-3248, 16574);
        cache[807] = decodeString(-3247, 24394);
        cache[808] = decodeString(-3234, 21075);
        cache[809] = decodeString(-3233, 31373);
        cache[810] = decodeString(-3236, 9161);
        cache[811] = decodeString(-3235, 22008);
        cache[812] = decodeString(-3238, -180);
        cache[813] = decodeString(-3237, 19474);
        cache[814] = decodeString(-3240, -5181);
        cache[815] = decodeString(-3239, 1585);
        cache[816] = decodeString(-3258, -1179);
        cache[817] = decodeString(-3257, 4884);
        cache[818] = decodeString(-3260, 24141);
        cache[819] = decodeString(-3259, 16424);
        cache[820] = decodeString(-3262, -30307);
        cache[821] = decodeString(-3261, -19460);
        cache[822] = decodeString(-3264, 11286);
        cache[823] = decodeString(-3263, -12370);
        cache[824] = decodeString(-3250, -16336);
        cache[825] = decodeString(-3249, 19864);
        cache[826] = decodeString(-3252, -19975);
        cache[827] = decodeString(-3251, 23150);
        cache[828] = decodeString(-3254, 7259);
        cache[829] = decodeString(-3253, -2006);
        cache[830] = decodeString(-3256, 10308);
        cache[831] = decodeString(-3255, 9449);
        cache[832] = decodeString(-3274, 18992);
        cache[833] = decodeString(-3273, 15422);
        cache[834] = decodeString(-3276, 25364);
        cache[835] = decodeString(-3275, -29553);
        cache[836] = byte.class; decodedCache[836] = decodeString(-3278, -22351);
        cache[837] = decodeString(-3277, 9548);
        cache[838] = decodeString(-3280, -1452);
        cache[839] = decodeString(-3279, 2221);
        cache[840] = decodeString(-3266, -9485);
        cache[841] = decodeString(-3265, 13356);
        cache[842] = decodeString(-3268, -25485);
        cache[843] = decodeString(-3267, 12919);
        cache[844] = decodeString(-3270, 5519);
        cache[845] = decodeString(-3269, 13705);
        cache[846] = decodeString(-3272, 1273);
        cache[847] = decodeString(-3271, -5528);
        cache[848] = decodeString(-3290, 27495);
        cache[849] = decodeString(-3289, -23445);
        cache[850] = decodeString(-3292, 25515);
        cache[851] = decodeString(-3291, 30833);
        cache[852] = decodeString(-3294, -24028);
        cache[853] = decodeString(-3293, 30366);
        cache[854] = decodeString(-3296, 23430);
        cache[855] = decodeString(-3295, 14178);
        cache[856] = decodeString(-3282, 15794);
        cache[857] = decodeString(-3281, -2589);
        cache[858] = decodeString(-3284, 171);
        cache[859] = decodeString(-3283, 21721);
        cache[860] = decodeString(-3286, -3916);
        cache[861] = decodeString(-3285, -1893);
        cache[862] = decodeString(-3288, 11214);
        cache[863] = decodeString(-3287, -28921);
        cache[864] = decodeString(-3306, -29247);
        cache[865] = decodeString(-3305, 23938);
        cache[866] = decodeString(-3308, 30831);
        cache[867] = decodeString(-3307, 9365);
        cache[868] = decodeString(-3310, -9204);
        cache[869] = decodeString(-3309, -15732);
        cache[870] = decodeString(-3312, -31112);
        cache[871] = decodeString(-3311, -16092);
        cache[872] = decodeString(-3298, -29371);
        cache[873] = decodeString(-3297, 2613);
        cache[874] = decodeString(-3300, -4823);
        cache[875] = decodeString(-3299, 11012);
        cache[876] = decodeString(-3302, -19963);
        cache[877] = decodeString(-3301, -6437);
        cache[878] = decodeString(-3304, 23311);
        cache[879] = decodeString(-3303, -31447);
        cache[880] = decodeString(-3322, 24154);
        cache[881] = decodeString(-3321, -4886);
        cache[882] = decodeString(-3324, 19519);
        cache[883] = decodeString(-3323, 14362);
        cache[884] = decodeString(-3326, -20189);
        cache[885] = decodeString(-3325, -19881);
        cache[886] = decodeString(-3328, 16760);
        cache[887] = decodeString(-3327, -31840);
        cache[888] = decodeString(-3314, -28456);
        cache[889] = decodeString(-3313, -8512);
        cache[890] = decodeString(-3316, 4220);
        cache[891] = decodeString(-3315, -25570);
        cache[892] = decodeString(-3318, -28923);
        cache[893] = decodeString(-3317, -12760);
        cache[894] = decodeString(-3320, 2600);
        cache[895] = decodeString(-3319, 1879);
        cache[896] = decodeString(-3082, 9166);
        cache[897] = decodeString(-3081, -8973);
        cache[898] = decodeString(-3084, 15230);
        cache[899] = decodeString(-3083, -32111);
        cache[900] = decodeString(-3086, -11911);
        cache[901] = decodeString(-3085, 3934);
        cache[902] = decodeString(-3088, -19448);
        cache[903] = decodeString(-3087, -15512);
        cache[904] = decodeString(-3074, 8659);
        cache[905] = decodeString(-3073, 32284);
        cache[906] = decodeString(-3076, -22742);
        cache[907] = decodeString(-3075, 31851);
        cache[908] = decodeString(-3078, 26519);
        cache[909] = decodeString(-3077, 25828);
        cache[910] = decodeString(-3080, -1703);
        cache[911] = decodeString(-3079, 6775);
        cache[912] = decodeString(-3098, 10997);
        cache[913] = decodeString(-3097, 21842);
        cache[914] = decodeString(-3100, 16525);
        cache[915] = decodeString(-3099, 3036);
        cache[916] = decodeString(-3102, -14514);
        cache[917] = decodeString(-3101, -22667);
        cache[918] = decodeString(-3104, 15551);
        cache[919] = decodeString(-3103, -22575);
        cache[920] = decodeString(-3090, 31784);
        cache[921] = decodeString(-3089, 18776);
        cache[922] = decodeString(-3092, 5328);
        cache[923] = decodeString(-3091, 23775);
        cache[924] = decodeString(-3094, 13878);
        cache[925] = decodeString(-3093, 7327);
        cache[926] = decodeString(-3096, 9585);
        cache[927] = decodeString(-3095, -14170);
        cache[928] = decodeString(-3114, 10012);
        cache[929] = decodeString(-3113, 24289);
        cache[930] = decodeString(-3116, -26835);
        cache[931] = decodeString(-3115, -19628);
        cache[932] = decodeString(-3118, -14723);
        cache[933] = decodeString(-3117, 16555);
        cache[934] = decodeString(-3120, 2634);
        cache[935] = decodeString(-3119, -5544);
        cache[936] = decodeString(-3106, -22221);
        cache[937] = decodeString(-3105, -4283);
        cache[938] = decodeString(-3108, -5606);
        cache[939] = decodeString(-3107, -11879);
        cache[940] = decodeString(-3110, 31355);
        cache[941] = decodeString(-3109, -29656);
        cache[942] = decodeString(-3112, 11649);
        cache[943] = decodeString(-3111, 3189);
        cache[944] = decodeString(-3130, 7712);
        cache[945] = decodeString(-3129, -27191);
        cache[946] = decodeString(-3132, -6169);
        cache[947] = decodeString(-3131, 20355);
        cache[948] = decodeString(-3134, 9111);
        cache[949] = decodeString(-3133, -15248);
        cache[950] = decodeString(-3136, 14883);
        cache[951] = decodeString(-3135, 4852);
        cache[952] = decodeString(-3122, 20826);
        cache[953] = decodeString(-3121, 213);
        cache[954] = decodeString(-3124, 13354);
        cache[955] = decodeString(-3123, -27257);
        cache[956] = decodeString(-3126, -3311);
        cache[957] = decodeString(-3125, 13999);
        cache[958] = decodeString(-3128, -6277);
        cache[959] = decodeString(-3127, -27419);
        cache[960] = decodeString(-3146, -10702);
        cache[961] = decodeString(-3145, -28794);
        cache[962] = decodeString(-3148, -19350);
        cache[963] = decodeString(-3147, 23834);
        cache[964] = decodeString(-3150, 15108);
        cache[965] = decodeString(-3149, 12452);
        cache[966] = decodeString(-3152, 26320);
        cache[967] = decodeString(-3151, -20015);
        cache[968] = decodeString(-3138, 1734);
        cache[969] = decodeString(-3137, 5100);
        cache[970] = decodeString(-3140, 14311);
        cache[971] = decodeString(-3139, 25953);
        cache[972] = decodeString(-3142, -8310);
        cache[973] = decodeString(-3141, 3829);
        cache[974] = decodeString(-3144, 30633);
        cache[975] = decodeString(-3143, -1939);
        cache[976] = decodeString(-3162, 24465);
        cache[977] = decodeString(-3161, -9106);
        cache[978] = decodeString(-3164, -23001);
        cache[979] = decodeString(-3163, 17859);
        cache[980] = decodeString(-3166, -18910);
        cache[981] = decodeString(-3165, -31825);
        cache[982] = decodeString(-3168, 16367);
        cache[983] = decodeString(-3167, -7815);
        cache[984] = decodeString(-3154, -1120);
        cache[985] = decodeString(-3153, 32570);
        cache[986] = decodeString(-3156, -1448);
        cache[987] = decodeString(-3155, 7636);
        cache[988] = decodeString(-3158, 8544);
        cache[989] = decodeString(-3157, -26484);
        cache[990] = decodeString(-3160, 24404);
        cache[991] = decodeString(-3159, 12069);
        cache[992] = decodeString(-3178, 5323);
        cache[993] = decodeString(-3177, 26199);
        cache[994] = decodeString(-3180, 25414);
        cache[995] = decodeString(-3179, -4061);
        cache[996] = decodeString(-3182, -1049);
        cache[997] = decodeString(-3181, -27668);
        cache[998] = decodeString(-3184, -3871);
        cache[999] = decodeString(-3183, -32609);
        cache[1000] = decodeString(-3170, 4245);
        cache[1001] = decodeString(-3169, 4758);
        cache[1002] = decodeString(-3172, 272);
        cache[1003] = decodeString(-3171, 31315);
        cache[1004] = decodeString(-3174, -27335);
        cache[1005] = decodeString(-3173, -30883);
        cache[1006] = decodeString(-3176, 29354);
        cache[1007] = decodeString(-3175, 12300);
        cache[1008] = decodeString(-3194, -9202);
        cache[1009] = decodeString(-3193, 18743);
        cache[1010] = decodeString(-3196, 2547);
        cache[1011] = decodeString(-3195, 29532);
        cache[1012] = decodeString(-3198, -1684);
        cache[1013] = decodeString(-3197, 19788);
        cache[1014] = decodeString(-3200, 5937);
        cache[1015] = decodeString(-3199, 23022);
        cache[1016] = decodeString(-3186, 13922);
        cache[1017] = decodeString(-3185, 9856);
        cache[1018] = decodeString(-3188, 14234);
        cache[1019] = decodeString(-3187, -4601);
        cache[1020] = decodeString(-3190, -7448);
        cache[1021] = decodeString(-3189, -236);
        cache[1022] = decodeString(-3192, -3534);
        cache[1023] = decodeString(-3191, 24226);
        cache[1024] = decodeString(-2954, 8934);
        cache[1025] = decodeString(-2953, 1769);
        cache[1026] = decodeString(-2956, 8489);
        cache[1027] = decodeString(-2955, 30554);
        cache[1028] = decodeString(-2958, 10744);
        cache[1029] = decodeString(-2957, -24626);
        cache[1030] = decodeString(-2960, 10437);
        cache[1031] = decodeString(-2959, 31644);
        cache[1032] = decodeString(-2946, 14203);
        cache[1033] = decodeString(-2945, -22928);
        cache[1034] = decodeString(-2948, -21045);
        cache[1035] = decodeString(-2947, 8833);
        cache[1036] = decodeString(-2950, 7767);
        cache[1037] = decodeString(-2949, 27791);
        cache[1038] = decodeString(-2952, -487);
        cache[1039] = decodeString(-2951, 19326);
        cache[1040] = decodeString(-2970, -3889);
        cache[1041] = decodeString(-2969, 12639);
        cache[1042] = decodeString(-2972, -13164);
        cache[1043] = decodeString(-2971, 16865);
        cache[1044] = decodeString(-2974, 3765);
        cache[1045] = decodeString(-2973, 27244);
        cache[1046] = decodeString(-2976, 17938);
        cache[1047] = decodeString(-2975, 11065);
        cache[1048] = decodeString(-2962, -18276);
        cache[1049] = decodeString(-2961, 4588);
        cache[1050] = decodeString(-2964, -8835);
        cache[1051] = decodeString(-2963, 22);
        cache[1052] = decodeString(-2966, 6003);
        cache[1053] = decodeString(-2965, -4068);
        cache[1054] = decodeString(-2968, -21357);
        cache[1055] = decodeString(-2967, -9536);
        cache[1056] = decodeString(-2986, -25595);
        cache[1057] = decodeString(-2985, 2403);
        cache[1058] = decodeString(-2988, 5029);
        cache[1059] = decodeString(-2987, 25926);
        cache[1060] = decodeString(-2990, 22058);
        cache[1061] = decodeString(-2989, -11596);
        cache[1062] = decodeString(-2992, -30695);
        cache[1063] = decodeString(-2991, -29775);
        cache[1064] = decodeString(-2978, -16489);
        cache[1065] = decodeString(-2977, -2824);
        cache[1066] = decodeString(-2980, -30241);
        cache[1067] = decodeString(-2979, -24027);
        cache[1068] = decodeString(-2982, -23756);
        cache[1069] = decodeString(-2981, -26388);
        cache[1070] = decodeString(-2984, -1408);
        cache[1071] = decodeString(-2983, -308);
        cache[1072] = decodeString(-3002, -25019);
        cache[1073] = decodeString(-3001, 19606);
        cache[1074] = decodeString(-3004, -30768);
        cache[1075] = decodeString(-3003, -7488);
        cache[1076] = decodeString(-3006, -6406);
        cache[1077] = decodeString(-3005, -11270);
        cache[1078] = decodeString(-3008, -7790);
        cache[1079] = decodeString(-3007, -32199);
        cache[1080] = decodeString(-2994, 32535);
        cache[1081] = decodeString(-2993, 20019);
        cache[1082] = decodeString(-2996, 282);
        cache[1083] = decodeString(-2995, -21288);
        cache[1084] = decodeString(-2998, 28000);
        cache[1085] = decodeString(-2997, 14453);
        cache[1086] = decodeString(-3000, 5357);
        cache[1087] = decodeString(-2999, 13121);
        cache[1088] = decodeString(-3018, 13564);
        cache[1089] = decodeString(-3017, 21361);
        cache[1090] = decodeString(-3020, 16431);
        cache[1091] = decodeString(-3019, 2428);
        cache[1092] = decodeString(-3022, -3657);
        cache[1093] = decodeString(-3021, -5397);
        cache[1094] = decodeString(-3024, 7814);
        cache[1095] = decodeString(-3023, -30302);
        cache[1096] = decodeString(-3010, 12324);
        cache[1097] = decodeString(-3009, -287);
        cache[1098] = decodeString(-3012, 16335);
        cache[1099] = decodeString(-3011, 10649);
        cache[1100] = decodeString(-3014, 20502);
        cache[1101] = decodeString(-3013, -6469);
        cache[1102] = decodeString(-3016, 27080);
        cache[1103] = decodeString(-3015, -15527);
        cache[1104] = decodeString(-3034, -2008);
        cache[1105] = decodeString(-3033, 4094);
        cache[1106] = decodeString(-3036, -14856);
        cache[1107] = decodeString(-3035, 18105);
        cache[1108] = decodeString(-3038, 18756);
        cache[1109] = decodeString(-3037, -14447);
        cache[1110] = decodeString(-3040, 29706);
        cache[1111] = decodeString(-3039, 18978);
        cache[1112] = decodeString(-3026, -137);
        cache[1113] = decodeString(-3025, -27357);
        cache[1114] = decodeString(-3028, 16302);
        cache[1115] = decodeString(-3027, 23141);
        cache[1116] = decodeString(-3030, 5601);
        cache[1117] = decodeString(-3029, -1652);
        cache[1118] = decodeString(-3032, 32204);
        cache[1119] = decodeString(-3031, -6212);
        cache[1120] = decodeString(-3050, -23277);
        cache[1121] = decodeString(-3049, 16554);
        cache[1122] = decodeString(-3052, -1289);
        cache[1123] = decodeString(-3051, 31365);
        cache[1124] = decodeString(-3054, 22272);
        cache[1125] = decodeString(-3053, 19415);
        cache[1126] = decodeString(-3056, 20114);
        cache[1127] = decodeString(-3055, 28632);
        cache[1128] = decodeString(-3042, 24029);
        cache[1129] = decodeString(-3041, -14427);
        cache[1130] = decodeString(-3044, -20622);
        cache[1131] = decodeString(-3043, -1594);
        cache[1132] = decodeString(-3046, -27019);
        cache[1133] = decodeString(-3045, 7181);
        cache[1134] = decodeString(-3048, -23608);
        cache[1135] = decodeString(-3047, 4867);
        cache[1136] = decodeString(-3066, 12581);
        cache[1137] = decodeString(-3065, -7402);
        cache[1138] = decodeString(-3068, -8262);
        cache[1139] = decodeString(-3067, -8942);
        cache[1140] = decodeString(-3070, 7736);
        cache[1141] = decodeString(-3069, -20303);
        cache[1142] = decodeString(-3072, 186);
        cache[1143] = decodeString(-3071, -26357);
        cache[1144] = decodeString(-3058, 6169);
        cache[1145] = decodeString(-3057, -13293);
        cache[1146] = decodeString(-3060, 7219);
        cache[1147] = decodeString(-3059, 15248);
        cache[1148] = decodeString(-3062, 27683);
        cache[1149] = decodeString(-3061, -25373);
        cache[1150] = decodeString(-3064, -6005);
        cache[1151] = decodeString(-3063, -613);
        cache[1152] = decodeString(-2826, 9110);
        cache[1153] = decodeString(-2825, 18788);
        cache[1154] = decodeString(-2828, -13495);
        cache[1155] = decodeString(-2827, -10211);
        cache[1156] = decodeString(-2830, 16322);
        cache[1157] = decodeString(-2829, -4948);
        cache[1158] = decodeString(-2832, -28293);
        cache[1159] = decodeString(-2831, 22020);
        cache[1160] = decodeString(-2818, -27751);
        cache[1161] = decodeString(-2817, 25083);
        cache[1162] = decodeString(-2820, 19957);
        cache[1163] = decodeString(-2819, -15954);
        cache[1164] = decodeString(-2822, -16998);
        cache[1165] = decodeString(-2821, 23372);
        cache[1166] = decodeString(-2824, 16516);
        cache[1167] = decodeString(-2823, -31982);
        cache[1168] = decodeString(-2842, 12325);
        cache[1169] = decodeString(-2841, 30642);
        cache[1170] = decodeString(-2844, 789);
        cache[1171] = decodeString(-2843, -15544);
        cache[1172] = decodeString(-2846, -25981);
        cache[1173] = decodeString(-2845, 23355);
        cache[1174] = decodeString(-2848, 25291);
        cache[1175] = decodeString(-2847, 17052);
        cache[1176] = decodeString(-2834, 1512);
        cache[1177] = decodeString(-2833, 199);
        cache[1178] = decodeString(-2836, 26085);
        cache[1179] = decodeString(-2835, 23742);
        cache[1180] = decodeString(-2838, 2022);
        cache[1181] = decodeString(-2837, -14180);
        cache[1182] = decodeString(-2840, 26254);
        cache[1183] = decodeString(-2839, -19171);
        cache[1184] = decodeString(-2858, 5304);
        cache[1185] = decodeString(-2857, -22662);
        cache[1186] = decodeString(-2860, -12702);
        cache[1187] = decodeString(-2859, -25471);
        cache[1188] = decodeString(-2862, 24438);
        cache[1189] = decodeString(-2861, 28238);
        cache[1190] = decodeString(-2864, 29760);
        cache[1191] = decodeString(-2863, 30388);
        cache[1192] = decodeString(-2850, 15954);
        cache[1193] = decodeString(-2849, 4460);
        cache[1194] = decodeString(-2852, -23774);
        cache[1195] = decodeString(-2851, 31888);
        cache[1196] = decodeString(-2854, 31278);
        cache[1197] = decodeString(-2853, 7234);
        cache[1198] = decodeString(-2856, -16342);
        cache[1199] = decodeString(-2855, -1454);
        cache[1200] = decodeString(-2874, 13705);
        cache[1201] = decodeString(-2873, 5387);
        cache[1202] = decodeString(-2876, 18022);
        cache[1203] = decodeString(-2875, 9195);
        cache[1204] = decodeString(-2878, -16478);
        cache[1205] = decodeString(-2877, 27967);
        cache[1206] = decodeString(-2880, 5275);
        cache[1207] = decodeString(-2879, -3007);
        cache[1208] = decodeString(-2866, -21109);
        cache[1209] = decodeString(-2865, 2045);
        cache[1210] = decodeString(-2868, -5044);
        cache[1211] = decodeString(-2867, -19546);
        cache[1212] = decodeString(-2870, -2494);
        cache[1213] = decodeString(-2869, 7871);
        cache[1214] = decodeString(-2872, 28519);
        cache[1215] = decodeString(-2871, -459);
        cache[1216] = decodeString(-2890, 12244);
        cache[1217] = decodeString(-2889, -11012);
        cache[1218] = decodeString(-2892, 3128);
        cache[1219] = decodeString(-2891, 8693);
        cache[1220] = decodeString(-2894, -29389);
        cache[1221] = decodeString(-2893, -21067);
        cache[1222] = decodeString(-2896, 10582);
        cache[1223] = decodeString(-2895, 4573);
        cache[1224] = decodeString(-2882, 10949);
        cache[1225] = decodeString(-2881, 23240);
        cache[1226] = decodeString(-2884, -28599);
        cache[1227] = decodeString(-2883, 14826);
        cache[1228] = decodeString(-2886, 20396);
        cache[1229] = decodeString(-2885, 16944);
        cache[1230] = decodeString(-2888, -27799);
        cache[1231] = decodeString(-2887, -8933);
        cache[1232] = decodeString(-2906, 4882);
        cache[1233] = decodeString(-2905, -21407);
        cache[1234] = decodeString(-2908, 25629);
        cache[1235] = decodeString(-2907, -28808);
        cache[1236] = float.class; decodedCache[1236] = decodeString(-2910, 24369);
        cache[1237] = decodeString(-2909, 30546);
        cache[1238] = decodeString(-2912, 2877);
        cache[1239] = decodeString(-2911, -15395);
        cache[1240] = decodeString(-2898, -15495);
        cache[1241] = decodeString(-2897, 13333);
        cache[1242] = decodeString(-2900, 27463);
        cache[1243] = decodeString(-2899, -8495);
        cache[1244] = decodeString(-2902, 2413);
        cache[1245] = decodeString(-2901, 4250);
        cache[1246] = decodeString(-2904, -25230);
        cache[1247] = decodeString(-2903, -7871);
        cache[1248] = decodeString(-2922, -27735);
        cache[1249] = decodeString(-2921, 10761);
        cache[1250] = decodeString(-2924, 24022);
        cache[1251] = decodeString(-2923, 32667);
        cache[1252] = decodeString(-2926, 20766);
        cache[1253] = decodeString(-2925, -31362);
        cache[1254] = decodeString(-2928, -18723);
        cache[1255] = decodeString(-2927, 3349);
        cache[1256] = decodeString(-2914, 97);
        cache[1257] = decodeString(-2913, -31463);
        cache[1258] = decodeString(-2916, -31683);
        cache[1259] = decodeString(-2915, -871);
        cache[1260] = decodeString(-2918, -7243);
        cache[1261] = decodeString(-2917, 20507);
        cache[1262] = decodeString(-2920, -3413);
        cache[1263] = decodeString(-2919, 17251);
        cache[1264] = decodeString(-2938, 9589);
        cache[1265] = decodeString(-2937, 31077);
        cache[1266] = decodeString(-2940, 2808);
        cache[1267] = decodeString(-2939, 12288);
        cache[1268] = decodeString(-2942, 25448);
        cache[1269] = decodeString(-2941, -24698);
        cache[1270] = decodeString(-2944, 12159);
        cache[1271] = decodeString(-2943, -25768);
        cache[1272] = decodeString(-2930, -20555);
        cache[1273] = decodeString(-2929, 17893);
        cache[1274] = decodeString(-2932, 32051);
        cache[1275] = decodeString(-2931, 15216);
        cache[1276] = decodeString(-2934, -22752);
        cache[1277] = decodeString(-2933, 13220);
        cache[1278] = decodeString(-2936, 24394);
        cache[1279] = decodeString(-2935, -15421);
        cache[1280] = decodeString(-2698, -22947);
        cache[1281] = decodeString(-2697, -32378);
        cache[1282] = decodeString(-2700, 29661);
        cache[1283] = decodeString(-2699, 23616);
        cache[1284] = decodeString(-2702, -23345);
        cache[1285] = decodeString(-2701, -27270);
        cache[1286] = decodeString(-2704, -20357);
        cache[1287] = decodeString(-2703, -16646);
        cache[1288] = decodeString(-2690, -938);
        cache[1289] = decodeString(-2689, -136);
        cache[1290] = decodeString(-2692, 22477);
        cache[1291] = decodeString(-2691, 10620);
        cache[1292] = decodeString(-2694, -15653);
        cache[1293] = decodeString(-2693, -5298);
        cache[1294] = decodeString(-2696, -30714);
        cache[1295] = decodeString(-2695, -15776);
        cache[1296] = decodeString(-2714, -26799);
        cache[1297] = decodeString(-2713, -1069);
        cache[1298] = decodeString(-2716, 32421);
        cache[1299] = decodeString(-2715, 14111);
        cache[1300] = decodeString(-2718, 4276);
        cache[1301] = decodeString(-2717, 19562);
        cache[1302] = decodeString(-2720, 15707);
        cache[1303] = decodeString(-2719, -20703);
        cache[1304] = decodeString(-2706, -22563);
        cache[1305] = decodeString(-2705, -28711);
        cache[1306] = decodeString(-2708, -20930);
        cache[1307] = decodeString(-2707, -17430);
        cache[1308] = decodeString(-2710, 323);
        cache[1309] = decodeString(-2709, -8016);
        cache[1310] = decodeString(-2712, -24225);
        cache[1311] = decodeString(-2711, -11246);
        cache[1312] = decodeString(-2730, -10649);
        cache[1313] = decodeString(-2729, 20084);
        cache[1314] = decodeString(-2732, 6199);
        cache[1315] = decodeString(-2731, 26070);
        cache[1316] = decodeString(-2734, -19731);
        cache[1317] = decodeString(-2733, -7397);
        cache[1318] = decodeString(-2736, -27195);
        cache[1319] = decodeString(-2735, -20591);
        cache[1320] = decodeString(-2722, 21094);
        cache[1321] = decodeString(-2721, 28553);
        cache[1322] = decodeString(-2724, 16004);
        cache[1323] = decodeString(-2723, 27040);
        cache[1324] = decodeString(-2726, 585);
        cache[1325] = decodeString(-2725, -15004);
        cache[1326] = decodeString(-2728, 13405);
        cache[1327] = decodeString(-2727, 18765);
        cache[1328] = decodeString(-2746, 23485);
        cache[1329] = decodeString(-2745, 30101);
        cache[1330] = decodeString(-2748, -21313);
        cache[1331] = decodeString(-2747, -5000);
        cache[1332] = decodeString(-2750, 26452);
        cache[1333] = decodeString(-2749, 1328);
        cache[1334] = decodeString(-2752, 31562);
        cache[1335] = decodeString(-2751, 26177);
        cache[1336] = decodeString(-2738, 11133);
        cache[1337] = decodeString(-2737, 12039);
        cache[1338] = decodeString(-2740, 1570);
        cache[1339] = decodeString(-2739, 15866);
        cache[1340] = decodeString(-2742, -20704);
        cache[1341] = decodeString(-2741, 57);
        cache[1342] = decodeString(-2744, 4086);
        cache[1343] = decodeString(-2743, -14723);
        cache[1344] = decodeString(-2762, -27222);
        cache[1345] = decodeString(-2761, -18119);
        cache[1346] = decodeString(-2764, -11734);
        cache[1347] = decodeString(-2763, 9285);
        cache[1348] = decodeString(-2766, 28797);
        cache[1349] = decodeString(-2765, 16558);
        cache[1350] = decodeString(-2768, 25070);
        cache[1351] = decodeString(-2767, -9178);
        cache[1352] = decodeString(-2754, 9533);
        cache[1353] = decodeString(-2753, 19061);
        cache[1354] = decodeString(-2756, 25830);
        cache[1355] = decodeString(-2755, 8676);
        cache[1356] = decodeString(-2758, 30191);
        cache[1357] = decodeString(-2757, 30234);
        cache[1358] = decodeString(-2760, 1453);
        cache[1359] = decodeString(-2759, -1260);
        cache[1360] = decodeString(-2778, 29766);
        cache[1361] = decodeString(-2777, -32744);
        cache[1362] = decodeString(-2780, 22268);
        cache[1363] = decodeString(-2779, 5290);
        cache[1364] = decodeString(-2782, 32758);
        cache[1365] = decodeString(-2781, -15028);
        cache[1366] = decodeString(-2784, -16930);
        cache[1367] = decodeString(-2783, 15705);
        cache[1368] = decodeString(-2770, -13114);
        cache[1369] = decodeString(-2769, -17449);
        cache[1370] = decodeString(-2772, -20742);
        cache[1371] = decodeString(-2771, -6729);
        cache[1372] = decodeString(-2774, -5621);
        cache[1373] = decodeString(-2773, -5672);
        cache[1374] = decodeString(-2776, 22609);
        cache[1375] = decodeString(-2775, 28232);
        cache[1376] = decodeString(-2794, 26029);
        cache[1377] = decodeString(-2793, 12624);
        cache[1378] = decodeString(-2796, -32144);
        cache[1379] = decodeString(-2795, -18406);
        cache[1380] = decodeString(-2798, 24177);
        cache[1381] = decodeString(-2797, -11606);
        cache[1382] = decodeString(-2800, 28337);
        cache[1383] = decodeString(-2799, 53);
        cache[1384] = decodeString(-2786, 5992);
        cache[1385] = decodeString(-2785, -26324);
        cache[1386] = decodeString(-2788, 2636);
        cache[1387] = decodeString(-2787, 20266);
        cache[1388] = decodeString(-2790, -26480);
        cache[1389] = decodeString(-2789, -23657);
        cache[1390] = decodeString(-2792, -25153);
        cache[1391] = decodeString(-2791, -32372);
        cache[1392] = decodeString(-2810, -9878);
        cache[1393] = decodeString(-2809, 10502);
        cache[1394] = decodeString(-2812, -15935);
        cache[1395] = decodeString(-2811, 19485);
        cache[1396] = decodeString(-2814, 17344);
        cache[1397] = decodeString(-2813, -1592);
        cache[1398] = decodeString(-2816, 7171);
        cache[1399] = decodeString(-2815, 24662);
        cache[1400] = decodeString(-2802, -7391);
        cache[1401] = decodeString(-2801, -16536);
        cache[1402] = decodeString(-2804, 8877);
        cache[1403] = decodeString(-2803, 16257);
        cache[1404] = decodeString(-2806, -657);
        cache[1405] = decodeString(-2805, 18873);
        cache[1406] = decodeString(-2808, 7790);
        cache[1407] = decodeString(-2807, 3406);
        cache[1408] = decodeString(-2570, -27787);
        cache[1409] = decodeString(-2569, 16734);
        cache[1410] = decodeString(-2572, -19199);
        cache[1411] = decodeString(-2571, -7521);
        cache[1412] = decodeString(-2574, 22589);
        cache[1413] = decodeString(-2573, 5761);
        cache[1414] = decodeString(-2576, -29041);
        cache[1415] = decodeString(-2575, -32279);
        cache[1416] = decodeString(-2562, -21220);
        cache[1417] = decodeString(-2561, 5860);
        cache[1418] = decodeString(-2564, 13645);
        cache[1419] = decodeString(-2563, 3581);
        cache[1420] = decodeString(-2566, 3881);
        cache[1421] = decodeString(-2565, -20712);
        cache[1422] = decodeString(-2568, -3506);
        cache[1423] = decodeString(-2567, -13308);
        cache[1424] = decodeString(-2586, 31308);
        cache[1425] = decodeString(-2585, -11558);
        cache[1426] = decodeString(-2588, -5285);
        cache[1427] = decodeString(-2587, -1422);
        cache[1428] = decodeString(-2590, 22908);
        cache[1429] = decodeString(-2589, -14130);
        cache[1430] = decodeString(-2592, -28867);
        cache[1431] = decodeString(-2591, 27982);
        cache[1432] = decodeString(-2578, 10674);
        cache[1433] = decodeString(-2577, -9830);
        cache[1434] = decodeString(-2580, 19266);
        cache[1435] = decodeString(-2579, -32006);
        cache[1436] = decodeString(-2582, 6682);
        cache[1437] = decodeString(-2581, -20825);
        cache[1438] = decodeString(-2584, -20845);
        cache[1439] = decodeString(-2583, 29571);
        cache[1440] = decodeString(-2602, -2966);
        cache[1441] = decodeString(-2601, -20624);
        cache[1442] = decodeString(-2604, 7161);
        cache[1443] = decodeString(-2603, 16898);
        cache[1444] = decodeString(-2606, 7454);
        cache[1445] = decodeString(-2605, 10935);
        cache[1446] = decodeString(-2608, -21377);
        cache[1447] = decodeString(-2607, -20472);
        cache[1448] = decodeString(-2594, 22699);
        cache[1449] = decodeString(-2593, -3504);
        cache[1450] = decodeString(-2596, -15754);
        cache[1451] = decodeString(-2595, 16788);
        cache[1452] = decodeString(-2598, -1706);
        cache[1453] = decodeString(-2597, -15341);
        cache[1454] = decodeString(-2600, 7964);
        cache[1455] = decodeString(-2599, 8510);
        cache[1456] = decodeString(-2618, 3359);
        cache[1457] = decodeString(-2617, 7289);
        cache[1458] = decodeString(-2620, 10373);
        cache[1459] = decodeString(-2619, -10352);
        cache[1460] = decodeString(-2622, 7376);
        cache[1461] = decodeString(-2621, 5376);
        cache[1462] = decodeString(-2624, -29238);
        cache[1463] = decodeString(-2623, 13415);
        cache[1464] = decodeString(-2610, 20181);
        cache[1465] = decodeString(-2609, -6873);
        cache[1466] = decodeString(-2612, -27103);
        cache[1467] = decodeString(-2611, -10231);
        cache[1468] = decodeString(-2614, 6274);
        cache[1469] = decodeString(-2613, 30618);
        cache[1470] = decodeString(-2616, -4074);
        cache[1471] = decodeString(-2615, 16016);
        cache[1472] = decodeString(-2634, 14028);
        cache[1473] = decodeString(-2633, -31946);
        cache[1474] = decodeString(-2636, 2192);
        cache[1475] = decodeString(-2635, 7726);
        cache[1476] = decodeString(-2638, -9620);
        cache[1477] = decodeString(-2637, -4910);
        cache[1478] = decodeString(-2640, 3643);
        cache[1479] = decodeString(-2639, 13298);
        cache[1480] = decodeString(-2626, 1646);
        cache[1481] = decodeString(-2625, -16392);
        cache[1482] = decodeString(-2628, 12508);
        cache[1483] = decodeString(-2627, 28623);
        cache[1484] = decodeString(-2630, -26883);
        cache[1485] = decodeString(-2629, 10385);
        cache[1486] = decodeString(-2632, 27476);
        cache[1487] = decodeString(-2631, 4158);
        cache[1488] = decodeString(-2650, 15356);
        cache[1489] = decodeString(-2649, 19776);
        cache[1490] = decodeString(-2652, 9320);
        cache[1491] = decodeString(-2651, 14944);
        cache[1492] = decodeString(-2654, -14924);
        cache[1493] = decodeString(-2653, -22296);
        cache[1494] = decodeString(-2656, 7779);
        cache[1495] = decodeString(-2655, -2262);
        cache[1496] = decodeString(-2642, -31098);
        cache[1497] = decodeString(-2641, -29924);
        cache[1498] = decodeString(-2644, 28363);
        cache[1499] = decodeString(-2643, 4432);
        cache[1500] = decodeString(-2646, 9729);
        cache[1501] = decodeString(-2645, 28882);
        cache[1502] = decodeString(-2648, 31039);
        cache[1503] = decodeString(-2647, 17306);
        cache[1504] = decodeString(-2666, -11058);
        cache[1505] = decodeString(-2665, -4589);
        cache[1506] = decodeString(-2668, 10308);
        cache[1507] = decodeString(-2667, 8566);
        cache[1508] = decodeString(-2670, -5339);
        cache[1509] = decodeString(-2669, -27717);
        cache[1510] = decodeString(-2672, 17234);
        cache[1511] = decodeString(-2671, -9708);
        cache[1512] = decodeString(-2658, 19293);
        cache[1513] = decodeString(-2657, -15888);
        cache[1514] = decodeString(-2660, -8703);
        cache[1515] = decodeString(-2659, 10741);
        cache[1516] = decodeString(-2662, -25181);
        cache[1517] = decodeString(-2661, -254);
        cache[1518] = decodeString(-2664, -22200);
        cache[1519] = decodeString(-2663, 18163);
        cache[1520] = decodeString(-2682, -26499);
        cache[1521] = decodeString(-2681, 27600);
        cache[1522] = decodeString(-2684, -20392);
        cache[1523] = decodeString(-2683, 19852);
        cache[1524] = decodeString(-2686, 9835);
        cache[1525] = decodeString(-2685, -7429);
        cache[1526] = decodeString(-2688, -9547);
        cache[1527] = decodeString(-2687, 11361);
        cache[1528] = decodeString(-2674, -27296);
        cache[1529] = decodeString(-2673, 6307);
        cache[1530] = decodeString(-2676, 13829);
        cache[1531] = decodeString(-2675, 29108);
        cache[1532] = decodeString(-2678, -26588);
        cache[1533] = decodeString(-2677, -24771);
        cache[1534] = decodeString(-2680, -24004);
        cache[1535] = decodeString(-2679, 28026);
        cache[1536] = decodeString(-2442, 10185);
        cache[1537] = decodeString(-2441, -7704);
        cache[1538] = decodeString(-2444, 14086);
        cache[1539] = decodeString(-2443, 12399);
        cache[1540] = decodeString(-2446, 1491);
        cache[1541] = decodeString(-2445, 12048);
        cache[1542] = decodeString(-2448, -31075);
        cache[1543] = decodeString(-2447, -21359);
        cache[1544] = decodeString(-2434, -27996);
        cache[1545] = decodeString(-2433, -154);
        cache[1546] = decodeString(-2436, 29175);
        cache[1547] = decodeString(-2435, 28484);
        cache[1548] = decodeString(-2438, 15742);
        cache[1549] = decodeString(-2437, -17739);
        cache[1550] = decodeString(-2440, -32514);
        cache[1551] = decodeString(-2439, 17104);
        cache[1552] = decodeString(-2458, -9829);
        cache[1553] = decodeString(-2457, -27888);
        cache[1554] = decodeString(-2460, 27511);
        cache[1555] = decodeString(-2459, 14619);
        cache[1556] = decodeString(-2462, 10061);
        cache[1557] = decodeString(-2461, 1328);
        cache[1558] = decodeString(-2464, 7744);
        cache[1559] = decodeString(-2463, 18189);
        cache[1560] = decodeString(-2450, -25790);
        cache[1561] = decodeString(-2449, -29187);
        cache[1562] = decodeString(-2452, -30901);
        cache[1563] = decodeString(-2451, 19127);
        cache[1564] = decodeString(-2454, -9435);
        cache[1565] = decodeString(-2453, -5735);
        cache[1566] = decodeString(-2456, 363);
        cache[1567] = decodeString(-2455, -7097);
        cache[1568] = decodeString(-2474, -30333);
        cache[1569] = decodeString(-2473, 3640);
        cache[1570] = decodeString(-2476, 13532);
        cache[1571] = decodeString(-2475, -4755);
        cache[1572] = decodeString(-2478, -22067);
        cache[1573] = decodeString(-2477, -8934);
        cache[1574] = decodeString(-2480, -21192);
        cache[1575] = decodeString(-2479, -32391);
        cache[1576] = decodeString(-2466, -800);
        cache[1577] = decodeString(-2465, -16525);
        cache[1578] = decodeString(-2468, -3534);
        cache[1579] = decodeString(-2467, -6032);
        cache[1580] = decodeString(-2470, 25265);
        cache[1581] = decodeString(-2469, 24626);
        cache[1582] = decodeString(-2472, 13401);
        cache[1583] = decodeString(-2471, 334);
        cache[1584] = decodeString(-2490, -15041);
        cache[1585] = decodeString(-2489, -22389);
        cache[1586] = decodeString(-2492, 31579);
        cache[1587] = decodeString(-2491, 16921);
        cache[1588] = decodeString(-2494, -27182);
        cache[1589] = decodeString(-2493, 12101);
        cache[1590] = decodeString(-2496, 26166);
        cache[1591] = decodeString(-2495, 15345);
        cache[1592] = decodeString(-2482, -16919);
        cache[1593] = decodeString(-2481, 27193);
        cache[1594] = decodeString(-2484, 2531);
        cache[1595] = decodeString(-2483, 22918);
        cache[1596] = decodeString(-2486, 26980);
        cache[1597] = decodeString(-2485, -3342);
        cache[1598] = decodeString(-2488, -31676);
        cache[1599] = decodeString(-2487, 22260);
        cache[1600] = decodeString(-2506, 29304);
        cache[1601] = decodeString(-2505, -20446);
        cache[1602] = decodeString(-2508, -8736);
        cache[1603] = decodeString(-2507, -28321);
        cache[1604] = decodeString(-2510, -24205);
        cache[1605] = decodeString(-2509, -18280);
        cache[1606] = decodeString(-2512, -20180);
        cache[1607] = decodeString(-2511, 15266);
        cache[1608] = decodeString(-2498, 8007);
        cache[1609] = decodeString(-2497, 2078);
        cache[1610] = decodeString(-2500, 28376);
        cache[1611] = decodeString(-2499, -5155);
        cache[1612] = decodeString(-2502, 27663);
        cache[1613] = decodeString(-2501, -30144);
        cache[1614] = decodeString(-2504, 26412);
        cache[1615] = decodeString(-2503, -15722);
        cache[1616] = decodeString(-2522, -12667);
        cache[1617] = decodeString(-2521, 27442);
        cache[1618] = decodeString(-2524, -4240);
        cache[1619] = decodeString(-2523, -23839);
        cache[1620] = decodeString(-2526, 30259);
        cache[1621] = decodeString(-2525, 30765);
        cache[1622] = decodeString(-2528, -820);
        cache[1623] = decodeString(-2527, -1220);
        cache[1624] = decodeString(-2514, 5300);
        cache[1625] = decodeString(-2513, 19905);
        cache[1626] = decodeString(-2516, 10943);
        cache[1627] = decodeString(-2515, -18757);
        cache[1628] = decodeString(-2518, 13141);
        cache[1629] = decodeString(-2517, -32633);
        cache[1630] = decodeString(-2520, -26527);
        cache[1631] = decodeString(-2519, 21527);
        cache[1632] = decodeString(-2538, 3211);
        cache[1633] = decodeString(-2537, -24404);
        cache[1634] = decodeString(-2540, 26204);
        cache[1635] = decodeString(-2539, 22321);
        cache[1636] = decodeString(-2542, 30318);
        cache[1637] = decodeString(-2541, 7630);
        cache[1638] = decodeString(-2544, -14183);
        cache[1639] = decodeString(-2543, -15036);
        cache[1640] = decodeString(-2530, 32141);
        cache[1641] = decodeString(-2529, -22066);
        cache[1642] = decodeString(-2532, -21199);
        cache[1643] = decodeString(-2531, 32490);
        cache[1644] = decodeString(-2534, 2041);
        cache[1645] = decodeString(-2533, 2716);
        cache[1646] = decodeString(-2536, -29178);
        cache[1647] = decodeString(-2535, 16533);
        cache[1648] = decodeString(-2554, -3005);
        cache[1649] = decodeString(-2553, -6280);
        cache[1650] = decodeString(-2556, 8257);
        cache[1651] = decodeString(-2555, 5938);
        cache[1652] = decodeString(-2558, 26374);
        cache[1653] = decodeString(-2557, -926);
        cache[1654] = decodeString(-2560, -8017);
        cache[1655] = decodeString(-2559, -7669);
        cache[1656] = decodeString(-2546, -31633);
        cache[1657] = decodeString(-2545, 16018);
        cache[1658] = decodeString(-2548, 4527);
        cache[1659] = decodeString(-2547, 16498);
        cache[1660] = decodeString(-2550, -29197);
        cache[1661] = decodeString(-2549, 6650);
        cache[1662] = decodeString(-2552, -22331);
        cache[1663] = decodeString(-2551, 1257);
        cache[1664] = decodeString(-2314, 26213);
        cache[1665] = decodeString(-2313, -8862);
        cache[1666] = decodeString(-2316, -31919);
        cache[1667] = decodeString(-2315, 22696);
        cache[1668] = decodeString(-2318, 32636);
        cache[1669] = decodeString(-2317, -27599);
        cache[1670] = decodeString(-2320, -29203);
        cache[1671] = decodeString(-2319, 5008);
        cache[1672] = decodeString(-2306, 27162);
        cache[1673] = decodeString(-2305, -16334);
        cache[1674] = decodeString(-2308, -27713);
        cache[1675] = decodeString(-2307, -13931);
        cache[1676] = decodeString(-2310, -30789);
        cache[1677] = decodeString(-2309, 23150);
        cache[1678] = decodeString(-2312, 16336);
        cache[1679] = decodeString(-2311, -12304);
        cache[1680] = decodeString(-2330, 25159);
        cache[1681] = decodeString(-2329, 30463);
        cache[1682] = decodeString(-2332, -20878);
        cache[1683] = decodeString(-2331, 31290);
        cache[1684] = decodeString(-2334, 5892);
        cache[1685] = decodeString(-2333, -19178);
        cache[1686] = decodeString(-2336, -17780);
        cache[1687] = decodeString(-2335, 9204);
        cache[1688] = decodeString(-2322, -30723);
        cache[1689] = decodeString(-2321, 21712);
        cache[1690] = decodeString(-2324, -5154);
        cache[1691] = decodeString(-2323, 10910);
        cache[1692] = decodeString(-2326, -29794);
        cache[1693] = decodeString(-2325, 13582);
        cache[1694] = decodeString(-2328, -9091);
        cache[1695] = decodeString(-2327, 2195);
        cache[1696] = decodeString(-2346, 2343);
        cache[1697] = decodeString(-2345, -15921);
        cache[1698] = decodeString(-2348, -18883);
        cache[1699] = decodeString(-2347, 11520);
        cache[1700] = decodeString(-2350, 23994);
        cache[1701] = decodeString(-2349, -2716);
        cache[1702] = decodeString(-2352, 3862);
        cache[1703] = decodeString(-2351, 27545);
        cache[1704] = decodeString(-2338, -18741);
        cache[1705] = decodeString(-2337, 5922);
        cache[1706] = decodeString(-2340, -22820);
        cache[1707] = decodeString(-2339, 1987);
        cache[1708] = decodeString(-2342, 26903);
        cache[1709] = decodeString(-2341, 511);
        cache[1710] = decodeString(-2344, 5332);
        cache[1711] = decodeString(-2343, 19861);
        cache[1712] = decodeString(-2362, 15367);
        cache[1713] = decodeString(-2361, 24992);
        cache[1714] = decodeString(-2364, -18216);
        cache[1715] = decodeString(-2363, 16288);
        cache[1716] = decodeString(-2366, -20314);
        cache[1717] = decodeString(-2365, -31140);
        cache[1718] = decodeString(-2368, -29573);
        cache[1719] = decodeString(-2367, -10778);
        cache[1720] = decodeString(-2354, -14681);
        cache[1721] = decodeString(-2353, 15300);
        cache[1722] = decodeString(-2356, 28874);
        cache[1723] = decodeString(-2355, -24269);
        cache[1724] = decodeString(-2358, 14150);
        cache[1725] = decodeString(-2357, -12513);
        cache[1726] = decodeString(-2360, -5071);
        cache[1727] = decodeString(-2359, 32080);
        cache[1728] = decodeString(-2378, 6103);
        cache[1729] = decodeString(-2377, -26925);
        cache[1730] = decodeString(-2380, -20689);
        cache[1731] = decodeString(-2379, 8130);
        cache[1732] = decodeString(-2382, 13646);
        cache[1733] = decodeString(-2381, -30494);
        cache[1734] = decodeString(-2384, 31780);
        cache[1735] = decodeString(-2383, -29635);
        cache[1736] = decodeString(-2370, -14938);
        cache[1737] = decodeString(-2369, 30550);
        cache[1738] = decodeString(-2372, 15623);
        cache[1739] = decodeString(-2371, 31398);
        cache[1740] = decodeString(-2374, -5591);
        cache[1741] = decodeString(-2373, 23462);
        cache[1742] = decodeString(-2376, 19029);
        cache[1743] = decodeString(-2375, 20141);
        cache[1744] = decodeString(-2394, -16578);
        cache[1745] = decodeString(-2393, 3184);
        cache[1746] = decodeString(-2396, -16939);
        cache[1747] = decodeString(-2395, 17146);
        cache[1748] = decodeString(-2398, -13610);
        cache[1749] = decodeString(-2397, 19581);
        cache[1750] = decodeString(-2400, -17818);
        cache[1751] = decodeString(-2399, 18350);
        cache[1752] = decodeString(-2386, -25215);
        cache[1753] = decodeString(-2385, 19779);
        cache[1754] = decodeString(-2388, -973);
        cache[1755] = decodeString(-2387, 1041);
        cache[1756] = decodeString(-2390, -11313);
        cache[1757] = decodeString(-2389, 6813);
        cache[1758] = decodeString(-2392, -4792);
        cache[1759] = decodeString(-2391, 15948);
        cache[1760] = decodeString(-2410, 12749);
        cache[1761] = decodeString(-2409, -9718);
        cache[1762] = decodeString(-2412, 10325);
        cache[1763] = decodeString(-2411, -18654);
        cache[1764] = decodeString(-2414, 3842);
        cache[1765] = decodeString(-2413, 16626);
        cache[1766] = decodeString(-2416, 2276);
        cache[1767] = decodeString(-2415, -30148);
        cache[1768] = decodeString(-2402, -23898);
        cache[1769] = decodeString(-2401, -8247);
        cache[1770] = decodeString(-2404, 17735);
        cache[1771] = decodeString(-2403, -14930);
        cache[1772] = decodeString(-2406, 1461);
        cache[1773] = decodeString(-2405, 12887);
        cache[1774] = decodeString(-2408, 22259);
        cache[1775] = decodeString(-2407, -15092);
        cache[1776] = decodeString(-2426, -1149);
        cache[1777] = decodeString(-2425, 17080);
        cache[1778] = decodeString(-2428, 4076);
        cache[1779] = decodeString(-2427, -2238);
        cache[1780] = decodeString(-2430, -13357);
        cache[1781] = decodeString(-2429, 1048);
        cache[1782] = decodeString(-2432, -13420);
        cache[1783] = decodeString(-2431, -26527);
        cache[1784] = decodeString(-2418, 17498);
        cache[1785] = decodeString(-2417, -31732);
        cache[1786] = decodeString(-2420, 11809);
        cache[1787] = decodeString(-2419, 18641);
        cache[1788] = decodeString(-2422, 13563);
        cache[1789] = decodeString(-2421, 13837);
        cache[1790] = decodeString(-2424, 22618);
        cache[1791] = decodeString(-2423, -3227);
        cache[1792] = decodeString(-2186, 24651);
        cache[1793] = decodeString(-2185, -22974);
        cache[1794] = decodeString(-2188, -18521);
        cache[1795] = decodeString(-2187, -4020);
        cache[1796] = decodeString(-2190, 17517);
        cache[1797] = decodeString(-2189, -16657);
        cache[1798] = decodeString(-2192, -13183);
        cache[1799] = decodeString(-2191, -16610);
        cache[1800] = decodeString(-2178, -31760);
        cache[1801] = decodeString(-2177, -18802);
        cache[1802] = decodeString(-2180, -17583);
        cache[1803] = decodeString(-2179, -3623);
        cache[1804] = decodeString(-2182, 4835);
        cache[1805] = decodeString(-2181, 3839);
        cache[1806] = decodeString(-2184, -8142);
        cache[1807] = decodeString(-2183, 1144);
        cache[1808] = decodeString(-2202, -19472);
        cache[1809] = decodeString(-2201, -3400);
        cache[1810] = decodeString(-2204, 1310);
        cache[1811] = decodeString(-2203, 8750);
        cache[1812] = decodeString(-2206, 8236);
        cache[1813] = decodeString(-2205, -25771);
        cache[1814] = decodeString(-2208, -24022);
        cache[1815] = decodeString(-2207, -11506);
        cache[1816] = decodeString(-2194, 741);
        cache[1817] = decodeString(-2193, -2480);
        cache[1818] = decodeString(-2196, 11041);
        cache[1819] = decodeString(-2195, -20979);
        cache[1820] = decodeString(-2198, -7354);
        cache[1821] = decodeString(-2197, -31328);
        cache[1822] = decodeString(-2200, -16038);
        cache[1823] = decodeString(-2199, 25614);
        cache[1824] = decodeString(-2218, -21151);
        cache[1825] = decodeString(-2217, 18985);
        cache[1826] = decodeString(-2220, 22050);
        cache[1827] = decodeString(-2219, 826);
        cache[1828] = decodeString(-2222, 16519);
        cache[1829] = decodeString(-2221, -6995);
        cache[1830] = decodeString(-2224, 24386);
        cache[1831] = decodeString(-2223, -21265);
        cache[1832] = decodeString(-2210, 25967);
        cache[1833] = decodeString(-2209, 12415);
        cache[1834] = decodeString(-2212, 11559);
        cache[1835] = decodeString(-2211, -1275);
        cache[1836] = decodeString(-2214, -20624);
        cache[1837] = decodeString(-2213, 19612);
        cache[1838] = decodeString(-2216, 29027);
        cache[1839] = decodeString(-2215, -27837);
        cache[1840] = decodeString(-2234, 5753);
        cache[1841] = decodeString(-2233, 15546);
        cache[1842] = decodeString(-2236, 6055);
        cache[1843] = decodeString(-2235, 24237);
        cache[1844] = decodeString(-2238, -25934);
        cache[1845] = decodeString(-2237, -16500);
        cache[1846] = decodeString(-2240, 22109);
        cache[1847] = decodeString(-2239, -7629);
        cache[1848] = decodeString(-2226, 15362);
        cache[1849] = decodeString(-2225, -11865);
        cache[1850] = decodeString(-2228, -28213);
        cache[1851] = decodeString(-2227, 30391);
        cache[1852] = decodeString(-2230, 14456);
        cache[1853] = decodeString(-2229, 18059);
        cache[1854] = decodeString(-2232, -26905);
        cache[1855] = decodeString(-2231, -14217);
        cache[1856] = decodeString(-2250, 4028);
        cache[1857] = decodeString(-2249, -29358);
        cache[1858] = decodeString(-2252, -27027);
        cache[1859] = decodeString(-2251, 5833);
        cache[1860] = decodeString(-2254, -27251);
        cache[1861] = decodeString(-2253, -1558);
        cache[1862] = decodeString(-2256, -9257);
        cache[1863] = decodeString(-2255, 32528);
        cache[1864] = decodeString(-2242, 16473);
        cache[1865] = decodeString(-2241, -16212);
        cache[1866] = decodeString(-2244, -7372);
        cache[1867] = decodeString(-2243, 15484);
        cache[1868] = decodeString(-2246, -4497);
        cache[1869] = decodeString(-2245, -968);
        cache[1870] = decodeString(-2248, 18057);
        cache[1871] = decodeString(-2247, 32475);
        cache[1872] = decodeString(-2266, -13129);
        cache[1873] = decodeString(-2265, 12335);
        cache[1874] = decodeString(-2268, 347);
        cache[1875] = decodeString(-2267, -19242);
        cache[1876] = decodeString(-2270, 25921);
        cache[1877] = decodeString(-2269, -18813);
        cache[1878] = decodeString(-2272, -10145);
        cache[1879] = decodeString(-2271, 6845);
        cache[1880] = decodeString(-2258, -1499);
        cache[1881] = decodeString(-2257, 7795);
        cache[1882] = decodeString(-2260, -20363);
        cache[1883] = decodeString(-2259, -8251);
        cache[1884] = decodeString(-2262, 9848);
        cache[1885] = decodeString(-2261, -13835);
        cache[1886] = decodeString(-2264, 6110);
        cache[1887] = decodeString(-2263, 22255);
        cache[1888] = decodeString(-2282, -10693);
        cache[1889] = decodeString(-2281, 8814);
        cache[1890] = decodeString(-2284, 29807);
        cache[1891] = decodeString(-2283, -16108);
        cache[1892] = decodeString(-2286, 24243);
        cache[1893] = decodeString(-2285, -4995);
        cache[1894] = decodeString(-2288, -434);
        cache[1895] = decodeString(-2287, -10743);
        cache[1896] = decodeString(-2274, -17308);
        cache[1897] = decodeString(-2273, -31512);
        cache[1898] = decodeString(-2276, -20208);
        cache[1899] = decodeString(-2275, -26300);
        cache[1900] = decodeString(-2278, -8363);
        cache[1901] = decodeString(-2277, 7022);
        cache[1902] = decodeString(-2280, 16477);
        cache[1903] = decodeString(-2279, -4963);
        cache[1904] = decodeString(-2298, 905);
        cache[1905] = decodeString(-2297, 28555);
        cache[1906] = decodeString(-2300, 10055);
        cache[1907] = decodeString(-2299, -9585);
        cache[1908] = decodeString(-2302, 31460);
        cache[1909] = decodeString(-2301, -30452);
        cache[1910] = decodeString(-2304, 10242);
        cache[1911] = decodeString(-2303, 3695);
        cache[1912] = decodeString(-2290, -7620);
        cache[1913] = decodeString(-2289, 27414);
        cache[1914] = decodeString(-2292, 28300);
        cache[1915] = decodeString(-2291, -5747);
        cache[1916] = decodeString(-2294, -7693);
        cache[1917] = decodeString(-2293, 19842);
        cache[1918] = decodeString(-2296, -3953);
        cache[1919] = decodeString(-2295, -9944);
        cache[1920] = decodeString(-2058, -8641);
        cache[1921] = decodeString(-2057, 6809);
        cache[1922] = decodeString(-2060, 29468);
        cache[1923] = decodeString(-2059, 13441);
        cache[1924] = decodeString(-2062, 8016);
        cache[1925] = decodeString(-2061, 6155);
        cache[1926] = decodeString(-2064, -14717);
        cache[1927] = decodeString(-2063, -6500);
        cache[1928] = decodeString(-2050, -21852);
        cache[1929] = decodeString(-2049, -13479);
        cache[1930] = decodeString(-2052, 5799);
        cache[1931] = decodeString(-2051, 3532);
        cache[1932] = decodeString(-2054, 25178);
        cache[1933] = decodeString(-2053, 4356);
        cache[1934] = decodeString(-2056, -9876);
        cache[1935] = decodeString(-2055, 17213);
        cache[1936] = decodeString(-2074, 20143);
        cache[1937] = decodeString(-2073, -31483);
        cache[1938] = decodeString(-2076, -16885);
        cache[1939] = decodeString(-2075, 24347);
        cache[1940] = decodeString(-2078, -29265);
        cache[1941] = decodeString(-2077, 16570);
        cache[1942] = decodeString(-2080, 21757);
        cache[1943] = decodeString(-2079, -28587);
        cache[1944] = decodeString(-2066, -9925);
        cache[1945] = decodeString(-2065, 3526);
        cache[1946] = decodeString(-2068, -15473);
        cache[1947] = decodeString(-2067, -3321);
        cache[1948] = decodeString(-2070, -11670);
        cache[1949] = decodeString(-2069, 25966);
        cache[1950] = decodeString(-2072, 27010);
        cache[1951] = decodeString(-2071, -2232);
        cache[1952] = decodeString(-2090, 10369);
        cache[1953] = decodeString(-2089, -21273);
        cache[1954] = decodeString(-2092, -19125);
        cache[1955] = decodeString(-2091, -28940);
        cache[1956] = decodeString(-2094, 13965);
        cache[1957] = decodeString(-2093, -9324);
        cache[1958] = decodeString(-2096, 6571);
        cache[1959] = decodeString(-2095, 7552);
        cache[1960] = decodeString(-2082, 9224);
        cache[1961] = decodeString(-2081, -18128);
        cache[1962] = decodeString(-2084, 31067);
        cache[1963] = decodeString(-2083, 12945);
        cache[1964] = decodeString(-2086, 27200);
        cache[1965] = decodeString(-2085, -20445);
        cache[1966] = decodeString(-2088, -23135);
        cache[1967] = decodeString(-2087, -15973);
        cache[1968] = decodeString(-2106, -18827);
        cache[1969] = decodeString(-2105, -9776);
        cache[1970] = decodeString(-2108, 27318);
        cache[1971] = decodeString(-2107, 1227);
        cache[1972] = decodeString(-2110, -2993);
        cache[1973] = decodeString(-2109, -25086);
        cache[1974] = decodeString(-2112, -2868);
        cache[1975] = decodeString(-2111, 20457);
        cache[1976] = decodeString(-2098, -1030);
        cache[1977] = decodeString(-2097, -16199);
        cache[1978] = decodeString(-2100, 29758);
        cache[1979] = decodeString(-2099, 25870);
        cache[1980] = decodeString(-2102, 15561);
        cache[1981] = decodeString(-2101, 12138);
        cache[1982] = decodeString(-2104, 13533);
        cache[1983] = decodeString(-2103, 24281);
        cache[1984] = decodeString(-2122, 8812);
        cache[1985] = decodeString(-2121, -19782);
        cache[1986] = decodeString(-2124, -21985);
        cache[1987] = decodeString(-2123, 24632);
        cache[1988] = decodeString(-2126, 19244);
        cache[1989] = decodeString(-2125, 4053);
        cache[1990] = decodeString(-2128, -14036);
        cache[1991] = decodeString(-2127, -23346);
        cache[1992] = decodeString(-2114, -19723);
        cache[1993] = decodeString(-2113, -9656);
        cache[1994] = decodeString(-2116, 26960);
        cache[1995] = decodeString(-2115, -5140);
        cache[1996] = decodeString(-2118, 24642);
        cache[1997] = decodeString(-2117, -8393);
        cache[1998] = decodeString(-2120, -31850);
        cache[1999] = decodeString(-2119, 23020);
        cache[2000] = decodeString(-2138, 7112);
        cache[2001] = decodeString(-2137, 25112);
        cache[2002] = decodeString(-2140, -25247);
        cache[2003] = decodeString(-2139, -17045);
        cache[2004] = decodeString(-2142, -5085);
        cache[2005] = decodeString(-2141, -15017);
        cache[2006] = decodeString(-2144, 23869);
        cache[2007] = decodeString(-2143, -27824);
        cache[2008] = decodeString(-2130, -29162);
        cache[2009] = decodeString(-2129, 28292);
        cache[2010] = decodeString(-2132, 27755);
        cache[2011] = decodeString(-2131, 26571);
        cache[2012] = decodeString(-2134, -31535);
        cache[2013] = decodeString(-2133, 3347);
        cache[2014] = decodeString(-2136, 14803);
        cache[2015] = decodeString(-2135, 31547);
        cache[2016] = decodeString(-2154, -2389);
        cache[2017] = decodeString(-2153, -18273);
        cache[2018] = decodeString(-2156, 5824);
        cache[2019] = decodeString(-2155, 30374);
        cache[2020] = decodeString(-2158, 5770);
        cache[2021] = decodeString(-2157, 28836);
        cache[2022] = decodeString(-2160, 20013);
        cache[2023] = decodeString(-2159, 692);
        cache[2024] = decodeString(-2146, -22265);
        cache[2025] = decodeString(-2145, -16163);
        cache[2026] = decodeString(-2148, -27563);
        cache[2027] = decodeString(-2147, 31305);
        cache[2028] = decodeString(-2150, -1163);
        cache[2029] = decodeString(-2149, -17610);
        cache[2030] = decodeString(-2152, 5410);
        cache[2031] = decodeString(-2151, -18703);
        cache[2032] = decodeString(-2170, -13719);
        cache[2033] = decodeString(-2169, -9317);
        cache[2034] = decodeString(-2172, -19588);
        cache[2035] = decodeString(-2171, 13089);
        cache[2036] = decodeString(-2174, -3480);
        cache[2037] = decodeString(-2173, -28682);
        cache[2038] = decodeString(-2176, -9995);
        cache[2039] = decodeString(-2175, -8069);
        cache[2040] = decodeString(-2162, 32075);
        cache[2041] = decodeString(-2161, 19910);
        cache[2042] = decodeString(-2164, 9957);
        cache[2043] = decodeString(-2163, 18093);
        cache[2044] = decodeString(-2166, 27462);
        cache[2045] = decodeString(-2165, -3096);
        cache[2046] = decodeString(-2168, -5761);
        cache[2047] = decodeString(-2167, -14927);
        cache[2048] = decodeString(-1930, 7122);
        cache[2049] = decodeString(-1929, 7235);
        cache[2050] = decodeString(-1932, 29050);
        cache[2051] = decodeString(-1931, 3128);
        cache[2052] = decodeString(-1934, 25591);
        cache[2053] = decodeString(-1933, -15864);
        cache[2054] = decodeString(-1936, -25270);
        cache[2055] = decodeString(-1935, 15247);
        cache[2056] = decodeString(-1922, -32044);
        cache[2057] = decodeString(-1921, 28157);
        cache[2058] = decodeString(-1924, 13378);
        cache[2059] = decodeString(-1923, -14701);
        cache[2060] = decodeString(-1926, -25173);
        cache[2061] = decodeString(-1925, 27566);
        cache[2062] = decodeString(-1928, 20747);
        cache[2063] = decodeString(-1927, 30591);
        cache[2064] = decodeString(-1946, 301);
        cache[2065] = decodeString(-1945, 18541);
        cache[2066] = decodeString(-1948, 3110);
        cache[2067] = decodeString(-1947, 14141);
        cache[2068] = decodeString(-1950, 32171);
        cache[2069] = decodeString(-1949, 6359);
        cache[2070] = decodeString(-1952, -15879);
        cache[2071] = decodeString(-1951, 959);
        cache[2072] = decodeString(-1938, -7435);
        cache[2073] = decodeString(-1937, -16743);
        cache[2074] = decodeString(-1940, -26670);
        cache[2075] = decodeString(-1939, 29194);
        cache[2076] = decodeString(-1942, -10546);
        cache[2077] = decodeString(-1941, 10689);
        cache[2078] = decodeString(-1944, 32722);
        cache[2079] = decodeString(-1943, 25549);
        cache[2080] = decodeString(-1962, 9312);
        cache[2081] = decodeString(-1961, -11515);
        cache[2082] = decodeString(-1964, 10165);
        cache[2083] = decodeString(-1963, -857);
        cache[2084] = decodeString(-1966, 29527);
        cache[2085] = decodeString(-1965, 5999);
        cache[2086] = decodeString(-1968, 21398);
        cache[2087] = decodeString(-1967, -4853);
        cache[2088] = decodeString(-1954, -29178);
        cache[2089] = decodeString(-1953, -9171);
        cache[2090] = decodeString(-1956, 24911);
        cache[2091] = decodeString(-1955, -8501);
        cache[2092] = decodeString(-1958, -84);
        cache[2093] = decodeString(-1957, 31570);
        cache[2094] = decodeString(-1960, -27094);
        cache[2095] = decodeString(-1959, -22224);
        cache[2096] = decodeString(-1978, 2215);
        cache[2097] = decodeString(-1977, -30493);
        cache[2098] = decodeString(-1980, 21424);
        cache[2099] = decodeString(-1979, 11785);
        cache[2100] = decodeString(-1982, 9158);
        cache[2101] = decodeString(-1981, 111);
        cache[2102] = decodeString(-1984, -22247);
        cache[2103] = decodeString(-1983, -20255);
        cache[2104] = decodeString(-1970, -29583);
        cache[2105] = decodeString(-1969, -13922);
        cache[2106] = decodeString(-1972, 27492);
        cache[2107] = decodeString(-1971, 4178);
        cache[2108] = decodeString(-1974, -16672);
        cache[2109] = decodeString(-1973, 18044);
        cache[2110] = decodeString(-1976, -1776);
        cache[2111] = decodeString(-1975, -7966);
        cache[2112] = decodeString(-1994, 2093);
        cache[2113] = decodeString(-1993, -24582);
        cache[2114] = decodeString(-1996, 16721);
        cache[2115] = decodeString(-1995, 7824);
        cache[2116] = decodeString(-1998, -22759);
        cache[2117] = decodeString(-1997, -3907);
        cache[2118] = decodeString(-2000, -22422);
        cache[2119] = decodeString(-1999, -15728);
        cache[2120] = decodeString(-1986, -8015);
        cache[2121] = decodeString(-1985, 9106);
        cache[2122] = decodeString(-1988, -25710);
        cache[2123] = decodeString(-1987, -10475);
        cache[2124] = decodeString(-1990, 18389);
        cache[2125] = decodeString(-1989, -12777);
        cache[2126] = decodeString(-1992, -12884);
        cache[2127] = decodeString(-1991, -6966);
        cache[2128] = decodeString(-2010, -23464);
        cache[2129] = decodeString(-2009, 23784);
        cache[2130] = decodeString(-2012, -19710);
        cache[2131] = decodeString(-2011, 3627);
        cache[2132] = decodeString(-2014, 14910);
        cache[2133] = decodeString(-2013, 12762);
        cache[2134] = decodeString(-2016, 19525);
        cache[2135] = decodeString(-2015, 6211);
        cache[2136] = decodeString(-2002, -13090);
        cache[2137] = decodeString(-2001, 2686);
        cache[2138] = decodeString(-2004, -936);
        cache[2139] = decodeString(-2003, 22035);
        cache[2140] = decodeString(-2006, 32549);
        cache[2141] = decodeString(-2005, -26866);
        cache[2142] = decodeString(-2008, -4780);
        cache[2143] = decodeString(-2007, -32491);
        cache[2144] = decodeString(-2026, 20672);
        cache[2145] = decodeString(-2025, -8550);
        cache[2146] = decodeString(-2028, -13360);
        cache[2147] = decodeString(-2027, 9297);
        cache[2148] = decodeString(-2030, -20041);
        cache[2149] = decodeString(-2029, -12591);
        cache[2150] = decodeString(-2032, -1079);
        cache[2151] = decodeString(-2031, 738);
        cache[2152] = decodeString(-2018, -9396);
        cache[2153] = decodeString(-2017, -13985);
        cache[2154] = decodeString(-2020, -31825);
        cache[2155] = decodeString(-2019, -31096);
        cache[2156] = decodeString(-2022, 30729);
        cache[2157] = decodeString(-2021, 8167);
        cache[2158] = decodeString(-2024, -20889);
        cache[2159] = decodeString(-2023, -24366);
        cache[2160] = decodeString(-2042, -12024);
        cache[2161] = decodeString(-2041, 16945);
        cache[2162] = decodeString(-2044, 13370);
        cache[2163] = decodeString(-2043, 7099);
        cache[2164] = decodeString(-2046, 23705);
        cache[2165] = decodeString(-2045, 28640);
        cache[2166] = decodeString(-2048, -14817);
        cache[2167] = decodeString(-2047, -31505);
        cache[2168] = decodeString(-2034, -30444);
        cache[2169] = decodeString(-2033, -22416);
        cache[2170] = decodeString(-2036, 21087);
        cache[2171] = decodeString(-2035, -2054);
        cache[2172] = decodeString(-2038, 17205);
        cache[2173] = decodeString(-2037, -6102);
        cache[2174] = decodeString(-2040, 27988);
        cache[2175] = decodeString(-2039, 20293);
        cache[2176] = decodeString(-1802, 26267);
        cache[2177] = decodeString(-1801, 6667);
        cache[2178] = decodeString(-1804, -22118);
        cache[2179] = decodeString(-1803, -24825);
        cache[2180] = decodeString(-1806, 15007);
        cache[2181] = decodeString(-1805, 16620);
        cache[2182] = decodeString(-1808, -8235);
        cache[2183] = decodeString(-1807, -25230);
        cache[2184] = decodeString(-1794, -11665);
        cache[2185] = decodeString(-1793, 23089);
        cache[2186] = decodeString(-1796, 28043);
        cache[2187] = decodeString(-1795, 18674);
        cache[2188] = decodeString(-1798, -4431);
        cache[2189] = decodeString(-1797, 14925);
        cache[2190] = decodeString(-1800, 32541);
        cache[2191] = decodeString(-1799, 8736);
        cache[2192] = decodeString(-1818, -26856);
        cache[2193] = decodeString(-1817, -7258);
        cache[2194] = decodeString(-1820, -12311);
        cache[2195] = decodeString(-1819, -29961);
        cache[2196] = decodeString(-1822, 487);
        cache[2197] = decodeString(-1821, 660);
        cache[2198] = decodeString(-1824, 4286);
        cache[2199] = decodeString(-1823, 27951);
        cache[2200] = decodeString(-1810, -20165);
        cache[2201] = decodeString(-1809, -8249);
        cache[2202] = decodeString(-1812, 6937);
        cache[2203] = decodeString(-1811, 16093);
        cache[2204] = decodeString(-1814, 23225);
        cache[2205] = decodeString(-1813, 27971);
        cache[2206] = decodeString(-1816, 1103);
        cache[2207] = decodeString(-1815, 2412);
        cache[2208] = decodeString(-1834, 7626);
        cache[2209] = decodeString(-1833, -2592);
        cache[2210] = decodeString(-1836, 13697);
        cache[2211] = decodeString(-1835, 21045);
        cache[2212] = decodeString(-1838, 23488);
        cache[2213] = decodeString(-1837, 5745);
        cache[2214] = decodeString(-1840, -984);
        cache[2215] = decodeString(-1839, 937);
        cache[2216] = decodeString(-1826, -28550);
        cache[2217] = decodeString(-1825, -11559);
        cache[2218] = decodeString(-1828, -810);
        cache[2219] = decodeString(-1827, 23348);
        cache[2220] = decodeString(-1830, 28527);
        cache[2221] = decodeString(-1829, -32349);
        cache[2222] = decodeString(-1832, -28936);
        cache[2223] = decodeString(-1831, -3890);
        cache[2224] = decodeString(-1850, 15073);
        cache[2225] = decodeString(-1849, -31191);
        cache[2226] = decodeString(-1852, 11154);
        cache[2227] = decodeString(-1851, -15262);
        cache[2228] = decodeString(-1854, 16222);
        cache[2229] = decodeString(-1853, -23616);
        cache[2230] = decodeString(-1856, 30440);
        cache[2231] = decodeString(-1855, -16916);
        cache[2232] = decodeString(-1842, -20027);
        cache[2233] = decodeString(-1841, -16398);
        cache[2234] = decodeString(-1844, 30288);
        cache[2235] = decodeString(-1843, 18921);
        cache[2236] = decodeString(-1846, 8046);
        cache[2237] = decodeString(-1845, 1983);
        cache[2238] = decodeString(-1848, -25385);
        cache[2239] = decodeString(-1847, 25810);
        cache[2240] = decodeString(-1866, 1947);
        cache[2241] = decodeString(-1865, -716);
        cache[2242] = decodeString(-1868, 26487);
        cache[2243] = decodeString(-1867, 1992);
        cache[2244] = decodeString(-1870, 14621);
        cache[2245] = decodeString(-1869, 29247);
        cache[2246] = decodeString(-1872, 15844);
        cache[2247] = decodeString(-1871, -15079);
        cache[2248] = decodeString(-1858, -11413);
        cache[2249] = decodeString(-1857, 15476);
        cache[2250] = decodeString(-1860, 7763);
        cache[2251] = decodeString(-1859, 3078);
        cache[2252] = decodeString(-1862, 10552);
        cache[2253] = decodeString(-1861, -18675);
        cache[2254] = decodeString(-1864, 15452);
        cache[2255] = decodeString(-1863, 11704);
        cache[2256] = decodeString(-1882, -1585);
        cache[2257] = decodeString(-1881, 18645);
        cache[2258] = decodeString(-1884, -5499);
        cache[2259] = decodeString(-1883, 9115);
        cache[2260] = decodeString(-1886, -30368);
        cache[2261] = decodeString(-1885, 23185);
    }

  // Fills entries 2262..4516 of the shared table with decoded strings.
  private static void initStrings() {
    cache[2262] = decodeString(-1888, 29059);
    cache[2263] = decodeString(-1887, 14950);
    cache[2264] = decodeString(-1874, 1660);
    cache[2265] = decodeString(-1873, 10714);
    cache[2266] = decodeString(-1876, -4625);
    cache[2267] = decodeString(-1875, -935);
    cache[2268] = decodeString(-1878, 13214);
    cache[2269] = decodeString(-1877, 22457);
    cache[2270] = decodeString(-1880, -18044);
    cache[2271] = decodeString(-1879, 7006);
    cache[2272] = decodeString(-1898, -6181);
    cache[2273] = decodeString(-1897, 32405);
    cache[2274] = decodeString(-1900, 24224);
    cache[2275] = decodeString(-1899, 29597);
    cache[2276] = decodeString(-1902, -20623);
    cache[2277] = decodeString(-1901, -8543);
    cache[2278] = decodeString(-1904, -10038);
    cache[2279] = decodeString(-1903, 2022);
    cache[2280] = decodeString(-1890, -30483);
    cache[2281] = decodeString(-1889, 9568);
    cache[2282] = decodeString(-1892, -25866);
    cache[2283] = decodeString(-1891, -24952);
    cache[2284] = decodeString(-1894, -25472);
    cache[2285] = decodeString(-1893, -24106);
    cache[2286] = decodeString(-1896, -31272);
    cache[2287] = decodeString(-1895, 12943);
    cache[2288] = decodeString(-1914, -25243);
    cache[2289] = decodeString(-1913, 13831);
    cache[2290] = decodeString(-1916, 18691);
    cache[2291] = decodeString(-1915, -22312);
    cache[2292] = decodeString(-1918, -20552);
    cache[2293] = decodeString(-1917, -9813);
    cache[2294] = decodeString(-1920, 7767);
    cache[2295] = decodeString(-1919, 9618);
    cache[2296] = decodeString(-1906, -28728);
    cache[2297] = decodeString(-1905, 24118);
    cache[2298] = decodeString(-1908, -27541);
    cache[2299] = decodeString(-1907, 32388);
    cache[2300] = decodeString(-1910, -16268);
    cache[2301] = decodeString(-1909, 25722);
    cache[2302] = decodeString(-1912, -23133);
    cache[2303] = decodeString(-1911, 23744);
    cache[2304] = decodeString(-1674, -15272);
    cache[2305] = decodeString(-1673, 12979);
    cache[2306] = decodeString(-1676, 7455);
    cache[2307] = decodeString(-1675, -3638);
    cache[2308] = decodeString(-1678, -5627);
    cache[2309] = decodeString(-1677, -15454);
    cache[2310] = decodeString(-1680, -13350);
    cache[2311] = decodeString(-1679, 26084);
    cache[2312] = decodeString(-1666, -23561);
    cache[2313] = decodeString(-1665, 23013);
    cache[2314] = decodeString(-1668, -28708);
    cache[2315] = decodeString(-1667, 18613);
    cache[2316] = decodeString(-1670, -17762);
    cache[2317] = decodeString(-1669, -10799);
    cache[2318] = decodeString(-1672, -19788);
    cache[2319] = decodeString(-1671, -14228);
    cache[2320] = decodeString(-1690, 2652);
    cache[2321] = decodeString(-1689, 25237);
    cache[2322] = decodeString(-1692, -18338);
    cache[2323] = decodeString(-1691, 3860);
    cache[2324] = decodeString(-1694, 14800);
    cache[2325] = decodeString(-1693, 26288);
    cache[2326] = decodeString(-1696, 22397);
    cache[2327] = decodeString(-1695, 17508);
    cache[2328] = decodeString(-1682, -15632);
    cache[2329] = decodeString(-1681, -4068);
    cache[2330] = decodeString(-1684, 5386);
    cache[2331] = decodeString(-1683, -24740);
    cache[2332] = decodeString(-1686, 14358);
    cache[2333] = decodeString(-1685, 14635);
    cache[2334] = decodeString(-1688, 9244);
    cache[2335] = decodeString(-1687, 1065);
    cache[2336] = decodeString(-1706, -1295);
    cache[2337] = decodeString(-1705, -27279);
    cache[2338] = decodeString(-1708, -8928);
    cache[2339] = decodeString(-1707, -18719);
    cache[2340] = decodeString(-1710, -9287);
    cache[2341] = decodeString(-1709, -21611);
    cache[2342] = decodeString(-1712, -24428);
    cache[2343] = decodeString(-1711, -3496);
    cache[2344] = decodeString(-1698, -16982);
    cache[2345] = decodeString(-1697, 13196);
    cache[2346] = decodeString(-1700, 3818);
    cache[2347] = decodeString(-1699, -5538);
    cache[2348] = decodeString(-1702, -11390);
    cache[2349] = decodeString(-1701, 14453);
    cache[2350] = decodeString(-1704, 11886);
    cache[2351] = decodeString(-1703, -2167);
    cache[2352] = decodeString(-1722, -5942);
    cache[2353] = decodeString(-1721, -6888);
    cache[2354] = decodeString(-1724, 5750);
    cache[2355] = decodeString(-1723, 2252);
    cache[2356] = decodeString(-1726, -12752);
    cache[2357] = decodeString(-1725, -15617);
    cache[2358] = decodeString(-1728, 15068);
    cache[2359] = decodeString(-1727, -32606);
    cache[2360] = decodeString(-1714, -3823);
    cache[2361] = decodeString(-1713, -4434);
    cache[2362] = decodeString(-1716, -13962);
    cache[2363] = decodeString(-1715, 9089);
    cache[2364] = decodeString(-1718, 7887);
    cache[2365] = decodeString(-1717, 30108);
    cache[2366] = decodeString(-1720, -26693);
    cache[2367] = decodeString(-1719, 16991);
    cache[2368] = decodeString(-1738, -28956);
    cache[2369] = decodeString(-1737, -4167);
    cache[2370] = decodeString(-1740, 17129);
    cache[2371] = decodeString(-1739, -15612);
    cache[2372] = decodeString(-1742, 29663);
    cache[2373] = decodeString(-1741, 31698);
    cache[2374] = decodeString(-1744, -20057);
    cache[2375] = decodeString(-1743, 3963);
    cache[2376] = decodeString(-1730, 19136);
    cache[2377] = decodeString(-1729, -17353);
    cache[2378] = decodeString(-1732, -3916);
    cache[2379] = decodeString(-1731, 11433);
    cache[2380] = decodeString(-1734, 13885);
    cache[2381] = decodeString(-1733, -19648);
    cache[2382] = decodeString(-1736, -9284);
    cache[2383] = decodeString(-1735, -15098);
    cache[2384] = decodeString(-1754, 17219);
    cache[2385] = decodeString(-1753, -26655);
    cache[2386] = decodeString(-1756, -15584);
    cache[2387] = decodeString(-1755, -675);
    cache[2388] = decodeString(-1758, 10398);
    cache[2389] = decodeString(-1757, -10410);
    cache[2390] = decodeString(-1760, 21824);
    cache[2391] = decodeString(-1759, 31150);
    cache[2392] = decodeString(-1746, -22714);
    cache[2393] = decodeString(-1745, -18573);
    cache[2394] = decodeString(-1748, -7033);
    cache[2395] = decodeString(-1747, -29205);
    cache[2396] = decodeString(-1750, 29144);
    cache[2397] = decodeString(-1749, 7472);
    cache[2398] = decodeString(-1752, 26323);
    cache[2399] = decodeString(-1751, -32226);
    cache[2400] = decodeString(-1770, -10116);
    cache[2401] = decodeString(-1769, -31631);
    cache[2402] = decodeString(-1772, 19860);
    cache[2403] = decodeString(-1771, -15928);
    cache[2404] = decodeString(-1774, 21383);
    cache[2405] = decodeString(-1773, 14792);
    cache[2406] = decodeString(-1776, -15880);
    cache[2407] = decodeString(-1775, 10735);
    cache[2408] = decodeString(-1762, 1336);
    cache[2409] = decodeString(-1761, -31213);
    cache[2410] = decodeString(-1764, -3934);
    cache[2411] = decodeString(-1763, 17194);
    cache[2412] = decodeString(-1766, -14212);
    cache[2413] = decodeString(-1765, -31582);
    cache[2414] = decodeString(-1768, 11862);
    cache[2415] = decodeString(-1767, 11717);
    cache[2416] = decodeString(-1786, -7254);
    cache[2417] = decodeString(-1785, 25233);
    cache[2418] = decodeString(-1788, 9459);
    cache[2419] = decodeString(-1787, 5018);
    cache[2420] = decodeString(-1790, 11326);
    cache[2421] = decodeString(-1789, 24660);
    cache[2422] = decodeString(-1792, 11724);
    cache[2423] = decodeString(-1791, 24722);
    cache[2424] = decodeString(-1778, 23569);
    cache[2425] = decodeString(-1777, 18733);
    cache[2426] = decodeString(-1780, 13962);
    cache[2427] = decodeString(-1779, 14545);
    cache[2428] = decodeString(-1782, 19792);
    cache[2429] = decodeString(-1781, -23279);
    cache[2430] = decodeString(-1784, 21933);
    cache[2431] = decodeString(-1783, 13141);
    cache[2432] = decodeString(-1546, -3982);
    cache[2433] = decodeString(-1545, 15846);
    cache[2434] = decodeString(-1548, 24033);
    cache[2435] = decodeString(-1547, 18592);
    cache[2436] = decodeString(-1550, -10194);
    cache[2437] = decodeString(-1549, 16557);
    cache[2438] = decodeString(-1552, -32107);
    cache[2439] = decodeString(-1551, 14584);
    cache[2440] = decodeString(-1538, -15517);
    cache[2441] = decodeString(-1537, -4665);
    cache[2442] = decodeString(-1540, 20902);
    cache[2443] = decodeString(-1539, 7776);
    cache[2444] = decodeString(-1542, 21925);
    cache[2445] = decodeString(-1541, 7563);
    cache[2446] = decodeString(-1544, -26613);
    cache[2447] = decodeString(-1543, 3928);
    cache[2448] = decodeString(-1562, -19954);
    cache[2449] = decodeString(-1561, -8185);
    cache[2450] = decodeString(-1564, 30314);
    cache[2451] = decodeString(-1563, 24992);
    cache[2452] = decodeString(-1566, -7496);
    cache[2453] = decodeString(-1565, 19913);
    cache[2454] = decodeString(-1568, -31181);
    cache[2455] = decodeString(-1567, 24739);
    cache[2456] = decodeString(-1554, 21232);
    cache[2457] = decodeString(-1553, 18275);
    cache[2458] = decodeString(-1556, 13269);
    cache[2459] = decodeString(-1555, 31397);
    cache[2460] = decodeString(-1558, 17912);
    cache[2461] = decodeString(-1557, 6004);
    cache[2462] = decodeString(-1560, 26285);
    cache[2463] = decodeString(-1559, -8017);
    cache[2464] = decodeString(-1578, -28977);
    cache[2465] = decodeString(-1577, -5672);
    cache[2466] = decodeString(-1580, -4935);
    cache[2467] = decodeString(-1579, 16192);
    cache[2468] = decodeString(-1582, -11253);
    cache[2469] = decodeString(-1581, -6798);
    cache[2470] = decodeString(-1584, 29172);
    cache[2471] = decodeString(-1583, 23753);
    cache[2472] = decodeString(-1570, -29377);
    cache[2473] = decodeString(-1569, -7581);
    cache[2474] = decodeString(-1572, -13519);
    cache[2475] = decodeString(-1571, 29214);
    cache[2476] = decodeString(-1574, -8684);
    cache[2477] = decodeString(-1573, -24696);
    cache[2478] = decodeString(-1576, 4859);
    cache[2479] = decodeString(-1575, -9832);
    cache[2480] = decodeString(-1594, 14261);
    cache[2481] = decodeString(-1593, 19338);
    cache[2482] = decodeString(-1596, 27083);
    cache[2483] = decodeString(-1595, -24047);
    cache[2484] = decodeString(-1598, -26773);
    cache[2485] = decodeString(-1597, -6988);
    cache[2486] = decodeString(-1600, 11116);
    cache[2487] = decodeString(-1599, -4097);
    cache[2488] = decodeString(-1586, -21440);
    cache[2489] = decodeString(-1585, -19811);
    cache[2490] = decodeString(-1588, -11467);
    cache[2491] = decodeString(-1587, -6873);
    cache[2492] = decodeString(-1590, -980);
    cache[2493] = decodeString(-1589, -7014);
    cache[2494] = decodeString(-1592, -2424);
    cache[2495] = decodeString(-1591, -13911);
    cache[2496] = decodeString(-1610, -14677);
    cache[2497] = decodeString(-1609, -19026);
    cache[2498] = decodeString(-1612, -30470);
    cache[2499] = decodeString(-1611, -2078);
    cache[2500] = decodeString(-1614, -30294);
    cache[2501] = decodeString(-1613, 25638);
    cache[2502] = decodeString(-1616, -21431);
    cache[2503] = decodeString(-1615, -6847);
    cache[2504] = decodeString(-1602, -15662);
    cache[2505] = decodeString(-1601, -14564);
    cache[2506] = decodeString(-1604, -14721);
    cache[2507] = decodeString(-1603, -30046);
    cache[2508] = decodeString(-1606, -28707);
    cache[2509] = decodeString(-1605, -5261);
    cache[2510] = decodeString(-1608, -16408);
    cache[2511] = decodeString(-1607, -17185);
    cache[2512] = decodeString(-1626, 16175);
    cache[2513] = decodeString(-1625, -628);
    cache[2514] = decodeString(-1628, 29896);
    cache[2515] = decodeString(-1627, 13226);
    cache[2516] = decodeString(-1630, -20890);
    cache[2517] = decodeString(-1629, 26844);
    cache[2518] = decodeString(-1632, 13536);
    cache[2519] = decodeString(-1631, -26216);
    cache[2520] = decodeString(-1618, 7066);
    cache[2521] = decodeString(-1617, -28522);
    cache[2522] = decodeString(-1620, 8978);
    cache[2523] = decodeString(-1619, -1554);
    cache[2524] = decodeString(-1622, 1816);
    cache[2525] = decodeString(-1621, -3586);
    cache[2526] = decodeString(-1624, -22677);
    cache[2527] = decodeString(-1623, 13902);
    cache[2528] = decodeString(-1642, -29282);
    cache[2529] = decodeString(-1641, 21353);
    cache[2530] = decodeString(-1644, -663);
    cache[2531] = decodeString(-1643, 6709);
    cache[2532] = decodeString(-1646, 30814);
    cache[2533] = decodeString(-1645, -10419);
    cache[2534] = decodeString(-1648, 4353);
    cache[2535] = decodeString(-1647, -20736);
    cache[2536] = decodeString(-1634, 21158);
    cache[2537] = decodeString(-1633, -6677);
    cache[2538] = decodeString(-1636, -25622);
    cache[2539] = decodeString(-1635, -5217);
    cache[2540] = decodeString(-1638, 29547);
    cache[2541] = decodeString(-1637, -29944);
    cache[2542] = decodeString(-1640, 29794);
    cache[2543] = decodeString(-1639, 23961);
    cache[2544] = decodeString(-1658, -27761);
    cache[2545] = decodeString(-1657, -4996);
    cache[2546] = decodeString(-1660, 20294);
    cache[2547] = decodeString(-1659, -25493);
    cache[2548] = decodeString(-1662, -15970);
    cache[2549] = decodeString(-1661, -25302);
    cache[2550] = decodeString(-1664, 9853);
    cache[2551] = decodeString(-1663, 6777);
    cache[2552] = decodeString(-1650, -19865);
    cache[2553] = decodeString(-1649, 23078);
    cache[2554] = decodeString(-1652, -16281);
    cache[2555] = decodeString(-1651, 1056);
    cache[2556] = decodeString(-1654, -13059);
    cache[2557] = decodeString(-1653, -12891);
    cache[2558] = decodeString(-1656, 24092);
    cache[2559] = decodeString(-1655, 3666);
    cache[2560] = decodeString(-1418, -15657);
    cache[2561] = decodeString(-1417, -9398);
    cache[2562] = decodeString(-1420, 21893);
    cache[2563] = decodeString(-1419, -27285);
    cache[2564] = decodeString(-1422, -15563);
    cache[2565] = decodeString(-1421, -32632);
    cache[2566] = decodeString(-1424, 21836);
    cache[2567] = decodeString(-1423, -29051);
    cache[2568] = decodeString(-1410, 1349);
    cache[2569] = decodeString(-1409, -27231);
    cache[2570] = decodeString(-1412, -29989);
    cache[2571] = decodeString(-1411, -11254);
    cache[2572] = decodeString(-1414, 13590);
    cache[2573] = decodeString(-1413, 13839);
    cache[2574] = decodeString(-1416, -23955);
    cache[2575] = decodeString(-1415, 26066);
    cache[2576] = decodeString(-1434, 243);
    cache[2577] = decodeString(-1433, -5578);
    cache[2578] = decodeString(-1436, -4182);
    cache[2579] = decodeString(-1435, 20958);
    cache[2580] = decodeString(-1438, -6059);
    cache[2581] = decodeString(-1437, 11005);
    cache[2582] = decodeString(-1440, -19614);
    cache[2583] = decodeString(-1439, -1381);
    cache[2584] = decodeString(-1426, -11378);
    cache[2585] = decodeString(-1425, -4931);
    cache[2586] = decodeString(-1428, 11707);
    cache[2587] = decodeString(-1427, 29582);
    cache[2588] = decodeString(-1430, -22354);
    cache[2589] = decodeString(-1429, -10632);
    cache[2590] = decodeString(-1432, -13131);
    cache[2591] = decodeString(-1431, -4977);
    cache[2592] = decodeString(-1450, -21358);
    cache[2593] = decodeString(-1449, -31155);
    cache[2594] = decodeString(-1452, 6544);
    cache[2595] = decodeString(-1451, -31951);
    cache[2596] = decodeString(-1454, 23245);
    cache[2597] = decodeString(-1453, 17022);
    cache[2598] = decodeString(-1456, 8105);
    cache[2599] = decodeString(-1455, 23790);
    cache[2600] = decodeString(-1442, 30074);
    cache[2601] = decodeString(-1441, -73);
    cache[2602] = decodeString(-1444, 2623);
    cache[2603] = decodeString(-1443, 9295);
    cache[2604] = decodeString(-1446, -1827);
    cache[2605] = decodeString(-1445, -18979);
    cache[2606] = decodeString(-1448, 25902);
    cache[2607] = decodeString(-1447, -2648);
    cache[2608] = decodeString(-1466, -26562);
    cache[2609] = decodeString(-1465, 16365);
    cache[2610] = decodeString(-1468, -30176);
    cache[2611] = decodeString(-1467, 21851);
    cache[2612] = decodeString(-1470, 18887);
    cache[2613] = decodeString(-1469, -21738);
    cache[2614] = decodeString(-1472, -3840);
    cache[2615] = decodeString(-1471, -3713);
    cache[2616] = decodeString(-1458, 20041);
    cache[2617] = decodeString(-1457, -24573);
    cache[2618] = decodeString(-1460, -21903);
    cache[2619] = decodeString(-1459, 31293);
    cache[2620] = decodeString(-1462, 25193);
    cache[2621] = decodeString(-1461, 24973);
    cache[2622] = decodeString(-1464, -1705);
    cache[2623] = decodeString(-1463, 15777);
    cache[2624] = decodeString(-1482, 29316);
    cache[2625] = decodeString(-1481, -9699);
    cache[2626] = decodeString(-1484, 12863);
    cache[2627] = decodeString(-1483, 11978);
    cache[2628] = decodeString(-1486, -22636);
    cache[2629] = decodeString(-1485, 4776);
    cache[2630] = decodeString(-1488, -20234);
    cache[2631] = decodeString(-1487, -17544);
    cache[2632] = decodeString(-1474, 1155);
    cache[2633] = decodeString(-1473, 18039);
    cache[2634] = decodeString(-1476, 19461);
    cache[2635] = decodeString(-1475, -30496);
    cache[2636] = decodeString(-1478, 22587);
    cache[2637] = decodeString(-1477, -31838);
    cache[2638] = decodeString(-1480, 22645);
    cache[2639] = decodeString(-1479, -32244);
    cache[2640] = decodeString(-1498, 18228);
    cache[2641] = decodeString(-1497, -15989);
    cache[2642] = decodeString(-1500, 8060);
    cache[2643] = decodeString(-1499, -18413);
    cache[2644] = decodeString(-1502, 28828);
    cache[2645] = decodeString(-1501, 9464);
    cache[2646] = decodeString(-1504, -4192);
    cache[2647] = decodeString(-1503, -10156);
    cache[2648] = decodeString(-1490, 20184);
    cache[2649] = decodeString(-1489, -25174);
    cache[2650] = decodeString(-1492, 22147);
    cache[2651] = decodeString(-1491, -9993);
    cache[2652] = decodeString(-1494, 14389);
    cache[2653] = decodeString(-1493, -15024);
    cache[2654] = decodeString(-1496, 31891);
    cache[2655] = decodeString(-1495, 7471);
    cache[2656] = decodeString(-1514, -31663);
    cache[2657] = decodeString(-1513, -8428);
    cache[2658] = decodeString(-1516, -10121);
    cache[2659] = decodeString(-1515, 16726);
    cache[2660] = decodeString(-1518, 13590);
    cache[2661] = decodeString(-1517, 14074);
    cache[2662] = decodeString(-1520, 21583);
    cache[2663] = decodeString(-1519, -7432);
    cache[2664] = decodeString(-1506, -28425);
    cache[2665] = decodeString(-1505, 5533);
    cache[2666] = decodeString(-1508, -18260);
    cache[2667] = decodeString(-1507, 17998);
    cache[2668] = decodeString(-1510, -3942);
    cache[2669] = decodeString(-1509, 12660);
    cache[2670] = decodeString(-1512, 16662);
    cache[2671] = decodeString(-1511, 9491);
    cache[2672] = decodeString(-1530, -20545);
    cache[2673] = decodeString(-1529, 32663);
    cache[2674] = decodeString(-1532, 21335);
    cache[2675] = decodeString(-1531, 533);
    cache[2676] = decodeString(-1534, 5330);
    cache[2677] = decodeString(-1533, -21388);
    cache[2678] = decodeString(-1536, 9659);
    cache[2679] = decodeString(-1535, 2695);
    cache[2680] = decodeString(-1522, 7341);
    cache[2681] = decodeString(-1521, 19432);
    cache[2682] = decodeString(-1524, 6096);
    cache[2683] = decodeString(-1523, 8115);
    cache[2684] = decodeString(-1526, 15458);
    cache[2685] = decodeString(-1525, -13772);
    cache[2686] = decodeString(-1528, 18669);
    cache[2687] = decodeString(-1527, 3014);
    cache[2688] = decodeString(-1290, -12796);
    cache[2689] = decodeString(-1289, 13724);
    cache[2690] = decodeString(-1292, -11331);
    cache[2691] = decodeString(-1291, 32333);
    cache[2692] = decodeString(-1294, 14266);
    cache[2693] = decodeString(-1293, -25359);
    cache[2694] = decodeString(-1296, 5861);
    cache[2695] = decodeString(-1295, 6199);
    cache[2696] = decodeString(-1282, -779);
    cache[2697] = decodeString(-1281, 11020);
    cache[2698] = decodeString(-1284, -20268);
    cache[2699] = decodeString(-1283, -1151);
    cache[2700] = decodeString(-1286, 2313);
    cache[2701] = decodeString(-1285, 21377);
    cache[2702] = decodeString(-1288, -24456);
    cache[2703] = decodeString(-1287, -26632);
    cache[2704] = decodeString(-1306, -1161);
    cache[2705] = decodeString(-1305, -4466);
    cache[2706] = decodeString(-1308, -22776);
    cache[2707] = decodeString(-1307, 6352);
    cache[2708] = decodeString(-1310, 32138);
    cache[2709] = decodeString(-1309, -30298);
    cache[2710] = decodeString(-1312, -11771);
    cache[2711] = decodeString(-1311, -32180);
    cache[2712] = decodeString(-1298, -29169);
    cache[2713] = decodeString(-1297, 4934);
    cache[2714] = decodeString(-1300, -18712);
    cache[2715] = decodeString(-1299, 21995);
    cache[2716] = decodeString(-1302, -1680);
    cache[2717] = decodeString(-1301, 27749);
    cache[2718] = decodeString(-1304, -28322);
    cache[2719] = decodeString(-1303, 9564);
    cache[2720] = decodeString(-1322, 12737);
    cache[2721] = decodeString(-1321, -12322);
    cache[2722] = decodeString(-1324, -12989);
    cache[2723] = decodeString(-1323, 3259);
    cache[2724] = decodeString(-1326, -19244);
    cache[2725] = decodeString(-1325, 22005);
    cache[2726] = decodeString(-1328, -1301);
    cache[2727] = decodeString(-1327, -30008);
    cache[2728] = decodeString(-1314, -13186);
    cache[2729] = decodeString(-1313, 26525);
    cache[2730] = decodeString(-1316, 26584);
    cache[2731] = decodeString(-1315, 16547);
    cache[2732] = decodeString(-1318, -31932);
    cache[2733] = decodeString(-1317, 24910);
    cache[2734] = decodeString(-1320, 8622);
    cache[2735] = decodeString(-1319, -1950);
    cache[2736] = decodeString(-1338, -25069);
    cache[2737] = decodeString(-1337, 19679);
    cache[2738] = decodeString(-1340, -1411);
    cache[2739] = decodeString(-1339, -28634);
    cache[2740] = decodeString(-1342, -1659);
    cache[2741] = decodeString(-1341, 18154);
    cache[2742] = decodeString(-1344, 22586);
    cache[2743] = decodeString(-1343, 18548);
    cache[2744] = decodeString(-1330, 21724);
    cache[2745] = decodeString(-1329, -4924);
    cache[2746] = decodeString(-1332, 8041);
    cache[2747] = decodeString(-1331, 18454);
    cache[2748] = decodeString(-1334, -20990);
    cache[2749] = decodeString(-1333, -11865);
    cache[2750] = decodeString(-1336, 3516);
    cache[2751] = decodeString(-1335, 317);
    cache[2752] = decodeString(-1354, 30896);
    cache[2753] = decodeString(-1353, -32162);
    cache[2754] = decodeString(-1356, -25807);
    cache[2755] = decodeString(-1355, 32622);
    cache[2756] = decodeString(-1358, -4339);
    cache[2757] = decodeString(-1357, -25475);
    cache[2758] = decodeString(-1360, -31166);
    cache[2759] = decodeString(-1359, 1261);
    cache[2760] = decodeString(-1346, 10788);
    cache[2761] = decodeString(-1345, -6343);
    cache[2762] = decodeString(-1348, -27343);
    cache[2763] = decodeString(-1347, 22782);
    cache[2764] = decodeString(-1350, -20363);
    cache[2765] = decodeString(-1349, 13822);
    cache[2766] = decodeString(-1352, 20030);
    cache[2767] = decodeString(-1351, -28473);
    cache[2768] = decodeString(-1370, 6260);
    cache[2769] = decodeString(-1369, 31006);
    cache[2770] = decodeString(-1372, 27275);
    cache[2771] = decodeString(-1371, 12776);
    cache[2772] = decodeString(-1374, 6563);
    cache[2773] = decodeString(-1373, 4097);
    cache[2774] = decodeString(-1376, 6897);
    cache[2775] = decodeString(-1375, -4080);
    cache[2776] = decodeString(-1362, -11917);
    cache[2777] = decodeString(-1361, -12838);
    cache[2778] = decodeString(-1364, -25224);
    cache[2779] = decodeString(-1363, -27939);
    cache[2780] = decodeString(-1366, -23577);
    cache[2781] = decodeString(-1365, -2075);
    cache[2782] = decodeString(-1368, -7028);
    cache[2783] = decodeString(-1367, -16979);
    cache[2784] = decodeString(-1386, 3917);
    cache[2785] = decodeString(-1385, -29402);
    cache[2786] = decodeString(-1388, 1258);
    cache[2787] = decodeString(-1387, -23550);
    cache[2788] = decodeString(-1390, 28268);
    cache[2789] = decodeString(-1389, -3459);
    cache[2790] = decodeString(-1392, 26692);
    cache[2791] = decodeString(-1391, 2080);
    cache[2792] = decodeString(-1378, 21206);
    cache[2793] = decodeString(-1377, 13145);
    cache[2794] = decodeString(-1380, 7309);
    cache[2795] = decodeString(-1379, 29157);
    cache[2796] = decodeString(-1382, 9446);
    cache[2797] = decodeString(-1381, -11150);
    cache[2798] = decodeString(-1384, -32595);
    cache[2799] = decodeString(-1383, -30767);
    cache[2800] = decodeString(-1402, -4433);
    cache[2801] = decodeString(-1401, 27271);
    cache[2802] = decodeString(-1404, 30177);
    cache[2803] = decodeString(-1403, -13942);
    cache[2804] = decodeString(-1406, 22448);
    cache[2805] = decodeString(-1405, 8467);
    cache[2806] = decodeString(-1408, 20638);
    cache[2807] = decodeString(-1407, -9646);
    cache[2808] = decodeString(-1394, -14386);
    cache[2809] = decodeString(-1393, 23606);
    cache[2810] = decodeString(-1396, 4019);
    cache[2811] = decodeString(-1395, -10836);
    cache[2812] = decodeString(-1398, -5979);
    cache[2813] = decodeString(-1397, 19196);
    cache[2814] = decodeString(-1400, -1283);
    cache[2815] = decodeString(-1399, 23965);
    cache[2816] = decodeString(-1162, 31357);
    cache[2817] = decodeString(-1161, 19465);
    cache[2818] = decodeString(-1164, 27694);
    cache[2819] = decodeString(-1163, -22596);
    cache[2820] = decodeString(-1166, -764);
    cache[2821] = decodeString(-1165, -26281);
    cache[2822] = decodeString(-1168, 9249);
    cache[2823] = decodeString(-1167, -25291);
    cache[2824] = decodeString(-1154, 247);
    cache[2825] = decodeString(-1153, -21439);
    cache[2826] = decodeString(-1156, -30889);
    cache[2827] = decodeString(-1155, -29069);
    cache[2828] = decodeString(-1158, 29976);
    cache[2829] = decodeString(-1157, 14959);
    cache[2830] = decodeString(-1160, -31074);
    cache[2831] = decodeString(-1159, -13065);
    cache[2832] = decodeString(-1178, -12260);
    cache[2833] = decodeString(-1177, -650);
    cache[2834] = decodeString(-1180, -7536);
    cache[2835] = decodeString(-1179, 31343);
    cache[2836] = decodeString(-1182, 23252);
    cache[2837] = decodeString(-1181, 18202);
    cache[2838] = decodeString(-1184, -18402);
    cache[2839] = decodeString(-1183, -13559);
    cache[2840] = decodeString(-1170, -5191);
    cache[2841] = decodeString(-1169, 18724);
    cache[2842] = decodeString(-1172, 26216);
    cache[2843] = decodeString(-1171, -14756);
    cache[2844] = decodeString(-1174, 493);
    cache[2845] = decodeString(-1173, 53);
    cache[2846] = decodeString(-1176, 23317);
    cache[2847] = decodeString(-1175, -27607);
    cache[2848] = decodeString(-1194, 30343);
    cache[2849] = decodeString(-1193, -23198);
    cache[2850] = decodeString(-1196, 3913);
    cache[2851] = decodeString(-1195, -25358);
    cache[2852] = decodeString(-1198, 2907);
    cache[2853] = decodeString(-1197, -30919);
    cache[2854] = decodeString(-1200, 31579);
    cache[2855] = decodeString(-1199, -14640);
    cache[2856] = decodeString(-1186, -23900);
    cache[2857] = decodeString(-1185, 7438);
    cache[2858] = decodeString(-1188, 17988);
    cache[2859] = decodeString(-1187, 10815);
    cache[2860] = decodeString(-1190, -29358);
    cache[2861] = decodeString(-1189, -10805);
    cache[2862] = decodeString(-1192, -4492);
    cache[2863] = decodeString(-1191, -24782);
    cache[2864] = decodeString(-1210, -6644);
    cache[2865] = decodeString(-1209, 5453);
    cache[2866] = decodeString(-1212, -19610);
    cache[2867] = decodeString(-1211, -6798);
    cache[2868] = decodeString(-1214, 16214);
    cache[2869] = decodeString(-1213, 23629);
    cache[2870] = decodeString(-1216, 12271);
    cache[2871] = decodeString(-1215, -4833);
    cache[2872] = decodeString(-1202, 10934);
    cache[2873] = decodeString(-1201, -14583);
    cache[2874] = decodeString(-1204, 20462);
    cache[2875] = decodeString(-1203, -7294);
    cache[2876] = decodeString(-1206, 10136);
    cache[2877] = decodeString(-1205, -28444);
    cache[2878] = decodeString(-1208, -32571);
    cache[2879] = decodeString(-1207, -18617);
    cache[2880] = decodeString(-1226, -21842);
    cache[2881] = decodeString(-1225, 22959);
    cache[2882] = decodeString(-1228, 4365);
    cache[2883] = decodeString(-1227, 3182);
    cache[2884] = decodeString(-1230, -14979);
    cache[2885] = decodeString(-1229, -4600);
    cache[2886] = decodeString(-1232, 10120);
    cache[2887] = decodeString(-1231, -26754);
    cache[2888] = decodeString(-1218, -21968);
    cache[2889] = decodeString(-1217, -2168);
    cache[2890] = decodeString(-1220, 18944);
    cache[2891] = decodeString(-1219, 23706);
    cache[2892] = decodeString(-1222, -32579);
    cache[2893] = decodeString(-1221, -4759);
    cache[2894] = decodeString(-1224, 6315);
    cache[2895] = decodeString(-1223, -18319);
    cache[2896] = decodeString(-1242, -2745);
    cache[2897] = decodeString(-1241, -30936);
    cache[2898] = decodeString(-1244, 26029);
    cache[2899] = decodeString(-1243, 14405);
    cache[2900] = decodeString(-1246, -25307);
    cache[2901] = decodeString(-1245, 6604);
    cache[2902] = decodeString(-1248, -3600);
    cache[2903] = decodeString(-1247, -16395);
    cache[2904] = decodeString(-1234, 8212);
    cache[2905] = decodeString(-1233, -3881);
    cache[2906] = decodeString(-1236, 25221);
    cache[2907] = decodeString(-1235, -13467);
    cache[2908] = decodeString(-1238, 22908);
    cache[2909] = decodeString(-1237, 18216);
    cache[2910] = decodeString(-1240, 18115);
    cache[2911] = decodeString(-1239, 24101);
    cache[2912] = decodeString(-1258, 17323);
    cache[2913] = decodeString(-1257, -10847);
    cache[2914] = decodeString(-1260, 17804);
    cache[2915] = decodeString(-1259, 14993);
    cache[2916] = decodeString(-1262, -20061);
    cache[2917] = decodeString(-1261, 20968);
    cache[2918] = decodeString(-1264, 16848);
    cache[2919] = decodeString(-1263, 5498);
    cache[2920] = decodeString(-1250, -15242);
    cache[2921] = decodeString(-1249, -5576);
    cache[2922] = decodeString(-1252, -24296);
    cache[2923] = decodeString(-1251, 14088);
    cache[2924] = decodeString(-1254, -8209);
    cache[2925] = decodeString(-1253, 18342);
    cache[2926] = decodeString(-1256, -23902);
    cache[2927] = decodeString(-1255, -17867);
    cache[2928] = decodeString(-1274, 9024);
    cache[2929] = decodeString(-1273, 7850);
    cache[2930] = decodeString(-1276, -22455);
    cache[2931] = decodeString(-1275, -13203);
    cache[2932] = decodeString(-1278, -32169);
    cache[2933] = decodeString(-1277, -22737);
    cache[2934] = decodeString(-1280, -4012);
    cache[2935] = decodeString(-1279, -18289);
    cache[2936] = decodeString(-1266, -29430);
    cache[2937] = decodeString(-1265, -19716);
    cache[2938] = decodeString(-1268, -12363);
    cache[2939] = decodeString(-1267, 26031);
    cache[2940] = decodeString(-1270, -20611);
    cache[2941] = decodeString(-1269, 8687);
    cache[2942] = decodeString(-1272, 17829);
    cache[2943] = decodeString(-1271, -4511);
    cache[2944] = decodeString(-1034, -13724);
    cache[2945] = decodeString(-1033, 10595);
    cache[2946] = decodeString(-1036, 28754);
    cache[2947] = decodeString(-1035, -13875);
    cache[2948] = decodeString(-1038, 31988);
    cache[2949] = decodeString(-1037, 12871);
    cache[2950] = decodeString(-1040, 4306);
    cache[2951] = decodeString(-1039, -1672);
    cache[2952] = decodeString(-1026, -11785);
    cache[2953] = decodeString(-1025, 3359);
    cache[2954] = decodeString(-1028, 25605);
    cache[2955] = decodeString(-1027, -26323);
    cache[2956] = decodeString(-1030, -4752);
    cache[2957] = decodeString(-1029, 26911);
    cache[2958] = decodeString(-1032, -12729);
    cache[2959] = decodeString(-1031, -6008);
    cache[2960] = decodeString(-1050, -11715);
    cache[2961] = decodeString(-1049, -2782);
    cache[2962] = decodeString(-1052, 13052);
    cache[2963] = decodeString(-1051, 15531);
    cache[2964] = decodeString(-1054, -18197);
    cache[2965] = decodeString(-1053, -7525);
    cache[2966] = decodeString(-1056, 14482);
    cache[2967] = decodeString(-1055, -25767);
    cache[2968] = decodeString(-1042, 17467);
    cache[2969] = decodeString(-1041, 12497);
    cache[2970] = decodeString(-1044, -23745);
    cache[2971] = decodeString(-1043, 24731);
    cache[2972] = decodeString(-1046, 23377);
    cache[2973] = decodeString(-1045, -11477);
    cache[2974] = decodeString(-1048, -27789);
    cache[2975] = decodeString(-1047, -28220);
    cache[2976] = decodeString(-1066, 17126);
    cache[2977] = decodeString(-1065, 8445);
    cache[2978] = decodeString(-1068, -24156);
    cache[2979] = decodeString(-1067, -17793);
    cache[2980] = decodeString(-1070, 28173);
    cache[2981] = decodeString(-1069, 20879);
    cache[2982] = decodeString(-1072, -28878);
    cache[2983] = decodeString(-1071, -19814);
    cache[2984] = decodeString(-1058, -7172);
    cache[2985] = decodeString(-1057, 32227);
    cache[2986] = decodeString(-1060, 8909);
    cache[2987] = decodeString(-1059, 13545);
    cache[2988] = decodeString(-1062, -3779);
    cache[2989] = decodeString(-1061, 7684);
    cache[2990] = decodeString(-1064, -29832);
    cache[2991] = decodeString(-1063, -31854);
    cache[2992] = decodeString(-1082, -8952);
    cache[2993] = decodeString(-1081, 29768);
    cache[2994] = decodeString(-1084, -24633);
    cache[2995] = decodeString(-1083, -4629);
    cache[2996] = decodeString(-1086, -10655);
    cache[2997] = decodeString(-1085, -25339);
    cache[2998] = decodeString(-1088, 27512);
    cache[2999] = decodeString(-1087, 26510);
    cache[3000] = decodeString(-1074, 4949);
    cache[3001] = decodeString(-1073, 8706);
    cache[3002] = decodeString(-1076, 9266);
    cache[3003] = decodeString(-1075, -959);
    cache[3004] = decodeString(-1078, -12955);
    cache[3005] = decodeString(-1077, 6721);
    cache[3006] = decodeString(-1080, 31538);
    cache[3007] = decodeString(-1079, 10220);
    cache[3008] = decodeString(-1098, -10497);
    cache[3009] = decodeString(-1097, -13793);
    cache[3010] = decodeString(-1100, 2388);
    cache[3011] = decodeString(-1099, 7800);
    cache[3012] = decodeString(-1102, 16832);
    cache[3013] = decodeString(-1101, -31389);
    cache[3014] = decodeString(-1104, 30901);
    cache[3015] = decodeString(-1103, 10798);
    cache[3016] = decodeString(-1090, -21991);
    cache[3017] = decodeString(-1089, 3574);
    cache[3018] = decodeString(-1092, 10370);
    cache[3019] = decodeString(-1091, 19248);
    cache[3020] = decodeString(-1094, -28820);
    cache[3021] = decodeString(-1093, -15373);
    cache[3022] = decodeString(-1096, -32418);
    cache[3023] = decodeString(-1095, 18255);
    cache[3024] = decodeString(-1114, 15329);
    cache[3025] = decodeString(-1113, 27701);
    cache[3026] = decodeString(-1116, 19227);
    cache[3027] = decodeString(-1115, -22487);
    cache[3028] = decodeString(-1118, -32654);
    cache[3029] = decodeString(-1117, -158);
    cache[3030] = decodeString(-1120, -13633);
    cache[3031] = decodeString(-1119, -17899);
    cache[3032] = decodeString(-1106, -21890);
    cache[3033] = decodeString(-1105, -17795);
    cache[3034] = decodeString(-1108, 20503);
    cache[3035] = decodeString(-1107, -18707);
    cache[3036] = decodeString(-1110, 15399);
    cache[3037] = decodeString(-1109, 1415);
    cache[3038] = decodeString(-1112, 2635);
    cache[3039] = decodeString(-1111, 12778);
    cache[3040] = decodeString(-1130, -13817);
    cache[3041] = decodeString(-1129, -20569);
    cache[3042] = decodeString(-1132, 12765);
    cache[3043] = decodeString(-1131, -7004);
    cache[3044] = decodeString(-1134, 4127);
    cache[3045] = decodeString(-1133, -24597);
    cache[3046] = decodeString(-1136, 29835);
    cache[3047] = decodeString(-1135, 11538);
    cache[3048] = decodeString(-1122, -16736);
    cache[3049] = decodeString(-1121, 22343);
    cache[3050] = decodeString(-1124, 11030);
    cache[3051] = decodeString(-1123, -4767);
    cache[3052] = decodeString(-1126, 9674);
    cache[3053] = decodeString(-1125, 11408);
    cache[3054] = decodeString(-1128, -5485);
    cache[3055] = decodeString(-1127, 17308);
    cache[3056] = decodeString(-1146, -6953);
    cache[3057] = decodeString(-1145, -19019);
    cache[3058] = decodeString(-1148, -13608);
    cache[3059] = decodeString(-1147, 29608);
    cache[3060] = decodeString(-1150, 7763);
    cache[3061] = decodeString(-1149, 26767);
    cache[3062] = decodeString(-1152, 10896);
    cache[3063] = decodeString(-1151, 26519);
    cache[3064] = decodeString(-1138, -24045);
    cache[3065] = decodeString(-1137, 28226);
    cache[3066] = decodeString(-1140, -27046);
    cache[3067] = decodeString(-1139, -12491);
    cache[3068] = decodeString(-1142, -20017);
    cache[3069] = decodeString(-1141, 2941);
    cache[3070] = decodeString(-1144, 11114);
    cache[3071] = decodeString(-1143, -21806);
    cache[3072] = decodeString(-906, 14718);
    cache[3073] = decodeString(-905, 2076);
    cache[3074] = decodeString(-908, 10892);
    cache[3075] = decodeString(-907, 16975);
    cache[3076] = decodeString(-910, -31340);
    cache[3077] = decodeString(-909, 26682);
    cache[3078] = decodeString(-912, 4685);
    cache[3079] = decodeString(-911, 31158);
    cache[3080] = decodeString(-898, -14619);
    cache[3081] = decodeString(-897, 19278);
    cache[3082] = decodeString(-900, 28596);
    cache[3083] = decodeString(-899, -1701);
    cache[3084] = decodeString(-902, -14069);
    cache[3085] = decodeString(-901, 23268);
    cache[3086] = decodeString(-904, 32363);
    cache[3087] = decodeString(-903, 8637);
    cache[3088] = decodeString(-922, 20117);
    cache[3089] = decodeString(-921, 32368);
    cache[3090] = decodeString(-924, 12280);
    cache[3091] = decodeString(-923, 9186);
    cache[3092] = decodeString(-926, 17298);
    cache[3093] = decodeString(-925, 22018);
    cache[3094] = decodeString(-928, 11087);
    cache[3095] = decodeString(-927, 19139);
    cache[3096] = decodeString(-914, -7519);
    cache[3097] = decodeString(-913, 27099);
    cache[3098] = decodeString(-916, 9034);
    cache[3099] = decodeString(-915, -23317);
    cache[3100] = decodeString(-918, 9800);
    cache[3101] = decodeString(-917, -31124);
    cache[3102] = decodeString(-920, -17042);
    cache[3103] = decodeString(-919, -30458);
    cache[3104] = decodeString(-938, 25674);
    cache[3105] = decodeString(-937, -17938);
    cache[3106] = decodeString(-940, -2861);
    cache[3107] = decodeString(-939, -30254);
    cache[3108] = decodeString(-942, -24907);
    cache[3109] = decodeString(-941, 25216);
    cache[3110] = decodeString(-944, -23566);
    cache[3111] = decodeString(-943, -3246);
    cache[3112] = decodeString(-930, 753);
    cache[3113] = decodeString(-929, -29975);
    cache[3114] = decodeString(-932, 8529);
    cache[3115] = decodeString(-931, 29171);
    cache[3116] = decodeString(-934, -11855);
    cache[3117] = decodeString(-933, 4250);
    cache[3118] = decodeString(-936, -30906);
    cache[3119] = decodeString(-935, -27646);
    cache[3120] = decodeString(-954, 24511);
    cache[3121] = decodeString(-953, 2400);
    cache[3122] = decodeString(-956, -25448);
    cache[3123] = decodeString(-955, -26091);
    cache[3124] = decodeString(-958, -7979);
    cache[3125] = decodeString(-957, 16551);
    cache[3126] = decodeString(-960, -11573);
    cache[3127] = decodeString(-959, 5272);
    cache[3128] = decodeString(-946, -19300);
    cache[3129] = decodeString(-945, 14882);
    cache[3130] = decodeString(-948, -27274);
    cache[3131] = decodeString(-947, 4896);
    cache[3132] = decodeString(-950, -27408);
    cache[3133] = decodeString(-949, -14673);
    cache[3134] = decodeString(-952, -9093);
    cache[3135] = decodeString(-951, 28549);
    cache[3136] = decodeString(-970, -24978);
    cache[3137] = decodeString(-969, -30202);
    cache[3138] = decodeString(-972, -10084);
    cache[3139] = decodeString(-971, -13558);
    cache[3140] = decodeString(-974, -24780);
    cache[3141] = decodeString(-973, 28433);
    cache[3142] = decodeString(-976, 2218);
    cache[3143] = decodeString(-975, 5961);
    cache[3144] = decodeString(-962, -27938);
    cache[3145] = decodeString(-961, 31240);
    cache[3146] = decodeString(-964, 14517);
    cache[3147] = decodeString(-963, -14253);
    cache[3148] = decodeString(-966, 18852);
    cache[3149] = decodeString(-965, 14866);
    cache[3150] = decodeString(-968, 27774);
    cache[3151] = decodeString(-967, -29128);
    cache[3152] = decodeString(-986, 32096);
    cache[3153] = decodeString(-985, -7966);
    cache[3154] = decodeString(-988, 25995);
    cache[3155] = decodeString(-987, 24382);
    cache[3156] = decodeString(-990, 27253);
    cache[3157] = decodeString(-989, 20338);
    cache[3158] = decodeString(-992, 7000);
    cache[3159] = decodeString(-991, 140);
    cache[3160] = decodeString(-978, -10215);
    cache[3161] = decodeString(-977, -2216);
    cache[3162] = decodeString(-980, -10935);
    cache[3163] = decodeString(-979, -194);
    cache[3164] = decodeString(-982, 31727);
    cache[3165] = decodeString(-981, -15743);
    cache[3166] = decodeString(-984, -5149);
    cache[3167] = decodeString(-983, 16726);
    cache[3168] = decodeString(-1002, 12513);
    cache[3169] = decodeString(-1001, -21885);
    cache[3170] = decodeString(-1004, 25127);
    cache[3171] = decodeString(-1003, -19693);
    cache[3172] = decodeString(-1006, 19221);
    cache[3173] = decodeString(-1005, 22614);
    cache[3174] = decodeString(-1008, 4942);
    cache[3175] = decodeString(-1007, 23428);
    cache[3176] = decodeString(-994, -10141);
    cache[3177] = decodeString(-993, -14155);
    cache[3178] = decodeString(-996, 17539);
    cache[3179] = decodeString(-995, 9048);
    cache[3180] = decodeString(-998, -1654);
    cache[3181] = decodeString(-997, 6190);
    cache[3182] = decodeString(-1000, 12336);
    cache[3183] = decodeString(-999, 4527);
    cache[3184] = decodeString(-1018, -26025);
    cache[3185] = decodeString(-1017, 7090);
    cache[3186] = decodeString(-1020, -6247);
    cache[3187] = decodeString(-1019, 4572);
    cache[3188] = decodeString(-1022, -31047);
    cache[3189] = decodeString(-1021, -24947);
    cache[3190] = decodeString(-1024, 24010);
    cache[3191] = decodeString(-1023, 8030);
    cache[3192] = decodeString(-1010, -23414);
    cache[3193] = decodeString(-1009, -5655);
    cache[3194] = decodeString(-1012, -18359);
    cache[3195] = decodeString(-1011, -7892);
    cache[3196] = decodeString(-1014, -496);
    cache[3197] = decodeString(-1013, -21822);
    cache[3198] = decodeString(-1016, -23050);
    cache[3199] = decodeString(-1015, -26463);
    cache[3200] = decodeString(-778, -10007);
    cache[3201] = decodeString(-777, 16024);
    cache[3202] = decodeString(-780, -32217);
    cache[3203] = decodeString(-779, -9359);
    cache[3204] = decodeString(-782, 23340);
    cache[3205] = decodeString(-781, 16557);
    cache[3206] = decodeString(-784, -17241);
    cache[3207] = decodeString(-783, 28856);
    cache[3208] = decodeString(-770, 16052);
    cache[3209] = decodeString(-769, 4407);
    cache[3210] = decodeString(-772, -10033);
    cache[3211] = decodeString(-771, 29126);
    cache[3212] = decodeString(-774, -18860);
    cache[3213] = decodeString(-773, 2767);
    cache[3214] = decodeString(-776, 20066);
    cache[3215] = decodeString(-775, 10096);
    cache[3216] = decodeString(-794, -28396);
    cache[3217] = decodeString(-793, 11406);
    cache[3218] = decodeString(-796, 30610);
    cache[3219] = decodeString(-795, -22375);
    cache[3220] = decodeString(-798, -14321);
    cache[3221] = decodeString(-797, 12181);
    cache[3222] = decodeString(-800, -30684);
    cache[3223] = decodeString(-799, -3420);
    cache[3224] = decodeString(-786, 30807);
    cache[3225] = decodeString(-785, 18217);
    cache[3226] = decodeString(-788, 20704);
    cache[3227] = decodeString(-787, -3472);
    cache[3228] = decodeString(-790, -16066);
    cache[3229] = decodeString(-789, -13096);
    cache[3230] = decodeString(-792, -20850);
    cache[3231] = decodeString(-791, 9073);
    cache[3232] = decodeString(-810, -25434);
    cache[3233] = decodeString(-809, -26032);
    cache[3234] = decodeString(-812, 20809);
    cache[3235] = decodeString(-811, 22895);
    cache[3236] = decodeString(-814, -25335);
    cache[3237] = decodeString(-813, -7299);
    cache[3238] = decodeString(-816, -9849);
    cache[3239] = decodeString(-815, 16476);
    cache[3240] = decodeString(-802, -8980);
    cache[3241] = decodeString(-801, 7500);
    cache[3242] = decodeString(-804, 5002);
    cache[3243] = decodeString(-803, 16512);
    cache[3244] = decodeString(-806, -21546);
    cache[3245] = decodeString(-805, -2879);
    cache[3246] = decodeString(-808, -22878);
    cache[3247] = decodeString(-807, 10864);
    cache[3248] = decodeString(-826, -23650);
    cache[3249] = decodeString(-825, -29447);
    cache[3250] = decodeString(-828, 17165);
    cache[3251] = decodeString(-827, -25390);
    cache[3252] = decodeString(-830, 25548);
    cache[3253] = decodeString(-829, -3878);
    cache[3254] = decodeString(-832, 11392);
    cache[3255] = decodeString(-831, 9935);
    cache[3256] = decodeString(-818, -6914);
    cache[3257] = decodeString(-817, 23705);
    cache[3258] = decodeString(-820, -9984);
    cache[3259] = decodeString(-819, 1279);
    cache[3260] = decodeString(-822, -32333);
    cache[3261] = decodeString(-821, 16260);
    cache[3262] = decodeString(-824, 29635);
    cache[3263] = decodeString(-823, 30933);
    cache[3264] = decodeString(-842, 3625);
    cache[3265] = decodeString(-841, 4724);
    cache[3266] = decodeString(-844, -27081);
    cache[3267] = decodeString(-843, -15102);
    cache[3268] = decodeString(-846, 10555);
    cache[3269] = decodeString(-845, -20749);
    cache[3270] = decodeString(-848, 9492);
    cache[3271] = decodeString(-847, -29655);
    cache[3272] = decodeString(-834, 21462);
    cache[3273] = decodeString(-833, 30283);
    cache[3274] = decodeString(-836, -16383);
    cache[3275] = decodeString(-835, 11732);
    cache[3276] = decodeString(-838, -29561);
    cache[3277] = decodeString(-837, 3032);
    cache[3278] = decodeString(-840, 4050);
    cache[3279] = decodeString(-839, 23738);
    cache[3280] = decodeString(-858, -13419);
    cache[3281] = decodeString(-857, -5154);
    cache[3282] = decodeString(-860, -6888);
    cache[3283] = decodeString(-859, -24141);
    cache[3284] = decodeString(-862, 4307);
    cache[3285] = decodeString(-861, 21208);
    cache[3286] = decodeString(-864, -1101);
    cache[3287] = decodeString(-863, -18200);
    cache[3288] = decodeString(-850, 3326);
    cache[3289] = decodeString(-849, 22848);
    cache[3290] = decodeString(-852, 30155);
    cache[3291] = decodeString(-851, 6148);
    cache[3292] = decodeString(-854, -30980);
    cache[3293] = decodeString(-853, -6704);
    cache[3294] = decodeString(-856, -6607);
    cache[3295] = decodeString(-855, -876);
    cache[3296] = decodeString(-874, -25740);
    cache[3297] = decodeString(-873, -3228);
    cache[3298] = decodeString(-876, 146);
    cache[3299] = decodeString(-875, 12969);
    cache[3300] = decodeString(-878, -12243);
    cache[3301] = decodeString(-877, 26138);
    cache[3302] = decodeString(-880, 11557);
    cache[3303] = decodeString(-879, -19860);
    cache[3304] = decodeString(-866, 23219);
    cache[3305] = decodeString(-865, 3442);
    cache[3306] = decodeString(-868, -31822);
    cache[3307] = decodeString(-867, 16746);
    cache[3308] = decodeString(-870, 19580);
    cache[3309] = decodeString(-869, 11919);
    cache[3310] = decodeString(-872, -15439);
    cache[3311] = decodeString(-871, -16610);
    cache[3312] = decodeString(-890, -6649);
    cache[3313] = decodeString(-889, -27004);
    cache[3314] = decodeString(-892, 21998);
    cache[3315] = decodeString(-891, -14722);
    cache[3316] = decodeString(-894, -25193);
    cache[3317] = decodeString(-893, 16825);
    cache[3318] = decodeString(-896, -13259);
    cache[3319] = decodeString(-895, 22913);
    cache[3320] = decodeString(-882, -3444);
    cache[3321] = decodeString(-881, 23331);
    cache[3322] = decodeString(-884, -16493);
    cache[3323] = decodeString(-883, 22692);
    cache[3324] = decodeString(-886, -24831);
    cache[3325] = decodeString(-885, -20719);
    cache[3326] = decodeString(-888, 9783);
    cache[3327] = decodeString(-887, -26987);
    cache[3328] = decodeString(-650, 685);
    cache[3329] = decodeString(-649, 723);
    cache[3330] = decodeString(-652, -17471);
    cache[3331] = decodeString(-651, 21890);
    cache[3332] = decodeString(-654, 27959);
    cache[3333] = decodeString(-653, -1170);
    cache[3334] = decodeString(-656, 6366);
    cache[3335] = decodeString(-655, 23580);
    cache[3336] = decodeString(-642, 4014);
    cache[3337] = decodeString(-641, 28780);
    cache[3338] = decodeString(-644, -14321);
    cache[3339] = decodeString(-643, 29689);
    cache[3340] = decodeString(-646, -21339);
    cache[3341] = decodeString(-645, 2257);
    cache[3342] = decodeString(-648, 32094);
    cache[3343] = decodeString(-647, -8512);
    cache[3344] = decodeString(-666, -27706);
    cache[3345] = decodeString(-665, 31065);
    cache[3346] = decodeString(-668, 16778);
    cache[3347] = decodeString(-667, 8373);
    cache[3348] = decodeString(-670, 30270);
    cache[3349] = decodeString(-669, -29329);
    cache[3350] = decodeString(-672, -28353);
    cache[3351] = decodeString(-671, -14318);
    cache[3352] = decodeString(-658, -28569);
    cache[3353] = decodeString(-657, 28044);
    cache[3354] = decodeString(-660, -14677);
    cache[3355] = decodeString(-659, 462);
    cache[3356] = decodeString(-662, -22488);
    cache[3357] = decodeString(-661, -2459);
    cache[3358] = decodeString(-664, 25955);
    cache[3359] = decodeString(-663, -11028);
    cache[3360] = decodeString(-682, -21791);
    cache[3361] = decodeString(-681, -27);
    cache[3362] = decodeString(-684, -9750);
    cache[3363] = decodeString(-683, 32715);
    cache[3364] = decodeString(-686, -24570);
    cache[3365] = decodeString(-685, 24202);
    cache[3366] = decodeString(-688, 12999);
    cache[3367] = decodeString(-687, -19929);
    cache[3368] = decodeString(-674, -8679);
    cache[3369] = decodeString(-673, 2464);
    cache[3370] = decodeString(-676, 10418);
    cache[3371] = decodeString(-675, 15730);
    cache[3372] = decodeString(-678, -18485);
    cache[3373] = decodeString(-677, -8604);
    cache[3374] = decodeString(-680, 28871);
    cache[3375] = decodeString(-679, -7647);
    cache[3376] = decodeString(-698, 17320);
    cache[3377] = decodeString(-697, -29056);
    cache[3378] = decodeString(-700, -3219);
    cache[3379] = decodeString(-699, 11373);
    cache[3380] = decodeString(-702, 18303);
    cache[3381] = decodeString(-701, 27642);
    cache[3382] = decodeString(-704, 21334);
    cache[3383] = decodeString(-703, 22016);
    cache[3384] = decodeString(-690, -17022);
    cache[3385] = decodeString(-689, -30613);
    cache[3386] = decodeString(-692, -8629);
    cache[3387] = decodeString(-691, -27736);
    cache[3388] = decodeString(-694, 19592);
    cache[3389] = decodeString(-693, -6129);
    cache[3390] = decodeString(-696, 15999);
    cache[3391] = decodeString(-695, 15846);
    cache[3392] = decodeString(-714, 10416);
    cache[3393] = decodeString(-713, 19054);
    cache[3394] = decodeString(-716, 6429);
    cache[3395] = decodeString(-715, 32329);
    cache[3396] = decodeString(-718, -8347);
    cache[3397] = decodeString(-717, 1781);
    cache[3398] = decodeString(-720, 27751);
    cache[3399] = decodeString(-719, -1508);
    cache[3400] = decodeString(-706, 14973);
    cache[3401] = decodeString(-705, 14123);
    cache[3402] = decodeString(-708, -30947);
    cache[3403] = decodeString(-707, -8980);
    cache[3404] = decodeString(-710, 6099);
    cache[3405] = decodeString(-709, 2260);
    cache[3406] = decodeString(-712, -23214);
    cache[3407] = decodeString(-711, -16990);
    cache[3408] = decodeString(-730, -30609);
    cache[3409] = decodeString(-729, 2327);
    cache[3410] = decodeString(-732, -8177);
    cache[3411] = decodeString(-731, 17316);
    cache[3412] = decodeString(-734, -14432);
    cache[3413] = decodeString(-733, -610);
    cache[3414] = decodeString(-736, -16551);
    cache[3415] = decodeString(-735, 15500);
    cache[3416] = decodeString(-722, 30516);
    cache[3417] = decodeString(-721, 12100);
    cache[3418] = decodeString(-724, 8780);
    cache[3419] = decodeString(-723, 23095);
    cache[3420] = decodeString(-726, 6776);
    cache[3421] = decodeString(-725, -519);
    cache[3422] = decodeString(-728, -9849);
    cache[3423] = decodeString(-727, 12743);
    cache[3424] = decodeString(-746, 4651);
    cache[3425] = decodeString(-745, -18846);
    cache[3426] = decodeString(-748, 24113);
    cache[3427] = decodeString(-747, -26209);
    cache[3428] = decodeString(-750, -14008);
    cache[3429] = decodeString(-749, 4983);
    cache[3430] = decodeString(-752, 17195);
    cache[3431] = decodeString(-751, 18415);
    cache[3432] = decodeString(-738, -1223);
    cache[3433] = decodeString(-737, -8882);
    cache[3434] = decodeString(-740, 1617);
    cache[3435] = decodeString(-739, -26990);
    cache[3436] = decodeString(-742, -21170);
    cache[3437] = decodeString(-741, -21844);
    cache[3438] = decodeString(-744, 2083);
    cache[3439] = decodeString(-743, 12753);
    cache[3440] = decodeString(-762, -9956);
    cache[3441] = decodeString(-761, -30851);
    cache[3442] = decodeString(-764, 3375);
    cache[3443] = decodeString(-763, -21680);
    cache[3444] = decodeString(-766, 10782);
    cache[3445] = decodeString(-765, -1714);
    cache[3446] = decodeString(-768, -10829);
    cache[3447] = decodeString(-767, 24083);
    cache[3448] = decodeString(-754, -23106);
    cache[3449] = decodeString(-753, -25923);
    cache[3450] = decodeString(-756, -13933);
    cache[3451] = decodeString(-755, 3378);
    cache[3452] = decodeString(-758, -23524);
    cache[3453] = decodeString(-757, 28702);
    cache[3454] = decodeString(-760, 11943);
    cache[3455] = decodeString(-759, -21421);
    cache[3456] = decodeString(-522, -8253);
    cache[3457] = decodeString(-521, -9011);
    cache[3458] = decodeString(-524, 14250);
    cache[3459] = decodeString(-523, 10587);
    cache[3460] = decodeString(-526, 14992);
    cache[3461] = decodeString(-525, -28256);
    cache[3462] = decodeString(-528, 14041);
    cache[3463] = decodeString(-527, -22741);
    cache[3464] = decodeString(-514, -27607);
    cache[3465] = decodeString(-513, -16218);
    cache[3466] = decodeString(-516, 6284);
    cache[3467] = decodeString(-515, 16349);
    cache[3468] = decodeString(-518, -31651);
    cache[3469] = decodeString(-517, 26537);
    cache[3470] = decodeString(-520, -31869);
    cache[3471] = decodeString(-519, 22588);
    cache[3472] = decodeString(-538, -5923);
    cache[3473] = decodeString(-537, -6829);
    cache[3474] = decodeString(-540, -5487);
    cache[3475] = decodeString(-539, -17825);
    cache[3476] = decodeString(-542, -2640);
    cache[3477] = decodeString(-541, -8026);
    cache[3478] = decodeString(-544, -16455);
    cache[3479] = decodeString(-543, 30677);
    cache[3480] = decodeString(-530, 20844);
    cache[3481] = decodeString(-529, -15605);
    cache[3482] = decodeString(-532, -29016);
    cache[3483] = decodeString(-531, -15326);
    cache[3484] = decodeString(-534, 4467);
    cache[3485] = decodeString(-533, 12675);
    cache[3486] = decodeString(-536, 24154);
    cache[3487] = decodeString(-535, -5829);
    cache[3488] = decodeString(-554, -18365);
    cache[3489] = decodeString(-553, -13033);
    cache[3490] = decodeString(-556, 25264);
    cache[3491] = decodeString(-555, -10076);
    cache[3492] = decodeString(-558, -10409);
    cache[3493] = decodeString(-557, -10910);
    cache[3494] = decodeString(-560, 21809);
    cache[3495] = decodeString(-559, -22904);
    cache[3496] = decodeString(-546, -1589);
    cache[3497] = decodeString(-545, -4492);
    cache[3498] = decodeString(-548, -15066);
    cache[3499] = decodeString(-547, 17222);
    cache[3500] = decodeString(-550, 12296);
    cache[3501] = decodeString(-549, 8180);
    cache[3502] = decodeString(-552, -2269);
    cache[3503] = decodeString(-551, -30807);
    cache[3504] = decodeString(-570, -32390);
    cache[3505] = decodeString(-569, -31024);
    cache[3506] = decodeString(-572, -18365);
    cache[3507] = decodeString(-571, 2790);
    cache[3508] = decodeString(-574, 32266);
    cache[3509] = decodeString(-573, 31513);
    cache[3510] = decodeString(-576, -23037);
    cache[3511] = decodeString(-575, -22260);
    cache[3512] = decodeString(-562, -12674);
    cache[3513] = decodeString(-561, 22846);
    cache[3514] = decodeString(-564, 29588);
    cache[3515] = decodeString(-563, 11717);
    cache[3516] = decodeString(-566, -21673);
    cache[3517] = decodeString(-565, 13684);
    cache[3518] = decodeString(-568, 12986);
    cache[3519] = decodeString(-567, -3966);
    cache[3520] = decodeString(-586, 12164);
    cache[3521] = decodeString(-585, -6022);
    cache[3522] = decodeString(-588, 7601);
    cache[3523] = decodeString(-587, 770);
    cache[3524] = decodeString(-590, -19908);
    cache[3525] = decodeString(-589, -32440);
    cache[3526] = decodeString(-592, -29645);
    cache[3527] = decodeString(-591, -6258);
    cache[3528] = decodeString(-578, 22870);
    cache[3529] = decodeString(-577, -28860);
    cache[3530] = decodeString(-580, 25599);
    cache[3531] = decodeString(-579, -32054);
    cache[3532] = decodeString(-582, -9663);
    cache[3533] = decodeString(-581, -2399);
    cache[3534] = decodeString(-584, -18222);
    cache[3535] = decodeString(-583, 11319);
    cache[3536] = decodeString(-602, 29155);
    cache[3537] = decodeString(-601, -21692);
    cache[3538] = decodeString(-604, -7966);
    cache[3539] = decodeString(-603, -24794);
    cache[3540] = decodeString(-606, -3578);
    cache[3541] = decodeString(-605, -31905);
    cache[3542] = decodeString(-608, 4949);
    cache[3543] = decodeString(-607, 31859);
    cache[3544] = decodeString(-594, -11484);
    cache[3545] = decodeString(-593, -23938);
    cache[3546] = decodeString(-596, -24078);
    cache[3547] = decodeString(-595, -30402);
    cache[3548] = decodeString(-598, 22634);
    cache[3549] = decodeString(-597, -30038);
    cache[3550] = decodeString(-600, -3316);
    cache[3551] = decodeString(-599, -10883);
    cache[3552] = decodeString(-618, 3944);
    cache[3553] = decodeString(-617, 10743);
    cache[3554] = decodeString(-620, 27937);
    cache[3555] = decodeString(-619, -16166);
    cache[3556] = decodeString(-622, -10840);
    cache[3557] = decodeString(-621, 10345);
    cache[3558] = decodeString(-624, -18373);
    cache[3559] = decodeString(-623, 12720);
    cache[3560] = decodeString(-610, 4617);
    cache[3561] = decodeString(-609, 21314);
    cache[3562] = decodeString(-612, 5787);
    cache[3563] = decodeString(-611, -9938);
    cache[3564] = decodeString(-614, -7048);
    cache[3565] = decodeString(-613, -7999);
    cache[3566] = decodeString(-616, 2885);
    cache[3567] = decodeString(-615, -3620);
    cache[3568] = decodeString(-634, 4412);
    cache[3569] = decodeString(-633, 29484);
    cache[3570] = decodeString(-636, 20955);
    cache[3571] = decodeString(-635, -26315);
    cache[3572] = decodeString(-638, -29924);
    cache[3573] = decodeString(-637, 25842);
    cache[3574] = decodeString(-640, -7147);
    cache[3575] = decodeString(-639, 14651);
    cache[3576] = decodeString(-626, -4412);
    cache[3577] = decodeString(-625, -29825);
    cache[3578] = decodeString(-628, -31457);
    cache[3579] = decodeString(-627, -1921);
    cache[3580] = decodeString(-630, -11);
    cache[3581] = decodeString(-629, 19758);
    cache[3582] = decodeString(-632, -22834);
    cache[3583] = decodeString(-631, -4901);
    cache[3584] = decodeString(-394, -30195);
    cache[3585] = decodeString(-393, 12785);
    cache[3586] = decodeString(-396, 27163);
    cache[3587] = decodeString(-395, -19029);
    cache[3588] = decodeString(-398, -16639);
    cache[3589] = decodeString(-397, -7641);
    cache[3590] = decodeString(-400, -12753);
    cache[3591] = decodeString(-399, -27007);
    cache[3592] = decodeString(-386, -16767);
    cache[3593] = decodeString(-385, 24826);
    cache[3594] = decodeString(-388, -3869);
    cache[3595] = decodeString(-387, -3474);
    cache[3596] = decodeString(-390, 429);
    cache[3597] = decodeString(-389, 8278);
    cache[3598] = decodeString(-392, -20244);
    cache[3599] = decodeString(-391, 11275);
    cache[3600] = decodeString(-410, 1855);
    cache[3601] = decodeString(-409, 24791);
    cache[3602] = decodeString(-412, 32584);
    cache[3603] = decodeString(-411, 14057);
    cache[3604] = decodeString(-414, 29044);
    cache[3605] = decodeString(-413, 24816);
    cache[3606] = decodeString(-416, 29946);
    cache[3607] = decodeString(-415, -31961);
    cache[3608] = decodeString(-402, 30911);
    cache[3609] = decodeString(-401, -31568);
    cache[3610] = decodeString(-404, -20135);
    cache[3611] = decodeString(-403, -20295);
    cache[3612] = decodeString(-406, 23591);
    cache[3613] = decodeString(-405, -1106);
    cache[3614] = decodeString(-408, 27344);
    cache[3615] = decodeString(-407, -15246);
    cache[3616] = decodeString(-426, -25782);
    cache[3617] = decodeString(-425, -14516);
    cache[3618] = decodeString(-428, 7087);
    cache[3619] = decodeString(-427, 27601);
    cache[3620] = decodeString(-430, -23902);
    cache[3621] = decodeString(-429, 32682);
    cache[3622] = decodeString(-432, 7111);
    cache[3623] = decodeString(-431, 18066);
    cache[3624] = decodeString(-418, -30612);
    cache[3625] = decodeString(-417, -24179);
    cache[3626] = decodeString(-420, -7998);
    cache[3627] = decodeString(-419, 7499);
    cache[3628] = decodeString(-422, -4582);
    cache[3629] = decodeString(-421, -1660);
    cache[3630] = decodeString(-424, -15860);
    cache[3631] = decodeString(-423, 22935);
    cache[3632] = decodeString(-442, -32764);
    cache[3633] = decodeString(-441, 810);
    cache[3634] = decodeString(-444, -6044);
    cache[3635] = decodeString(-443, -26225);
    cache[3636] = decodeString(-446, -15837);
    cache[3637] = decodeString(-445, 32707);
    cache[3638] = decodeString(-448, -4895);
    cache[3639] = decodeString(-447, 23067);
    cache[3640] = decodeString(-434, 6349);
    cache[3641] = decodeString(-433, 30879);
    cache[3642] = decodeString(-436, -20576);
    cache[3643] = decodeString(-435, 3225);
    cache[3644] = decodeString(-438, -3194);
    cache[3645] = decodeString(-437, -26978);
    cache[3646] = decodeString(-440, 141);
    cache[3647] = decodeString(-439, -8525);
    cache[3648] = decodeString(-458, 17152);
    cache[3649] = decodeString(-457, -716);
    cache[3650] = decodeString(-460, 20497);
    cache[3651] = decodeString(-459, -12427);
    cache[3652] = decodeString(-462, 20847);
    cache[3653] = decodeString(-461, 30470);
    cache[3654] = decodeString(-464, 1610);
    cache[3655] = decodeString(-463, 30054);
    cache[3656] = decodeString(-450, 16621);
    cache[3657] = decodeString(-449, 10218);
    cache[3658] = decodeString(-452, 22378);
    cache[3659] = decodeString(-451, 9673);
    cache[3660] = decodeString(-454, 13292);
    cache[3661] = decodeString(-453, 27337);
    cache[3662] = decodeString(-456, -13533);
    cache[3663] = decodeString(-455, 24372);
    cache[3664] = decodeString(-474, -10944);
    cache[3665] = decodeString(-473, 2263);
    cache[3666] = decodeString(-476, -24589);
    cache[3667] = decodeString(-475, 2065);
    cache[3668] = decodeString(-478, 19993);
    cache[3669] = decodeString(-477, 1367);
    cache[3670] = decodeString(-480, 21093);
    cache[3671] = decodeString(-479, 27649);
    cache[3672] = decodeString(-466, 19035);
    cache[3673] = decodeString(-465, -1937);
    cache[3674] = decodeString(-468, -5163);
    cache[3675] = decodeString(-467, -803);
    cache[3676] = decodeString(-470, 21159);
    cache[3677] = decodeString(-469, 9393);
    cache[3678] = decodeString(-472, -8203);
    cache[3679] = decodeString(-471, -36);
    cache[3680] = decodeString(-490, -10104);
    cache[3681] = decodeString(-489, -2436);
    cache[3682] = decodeString(-492, -32272);
    cache[3683] = decodeString(-491, 20751);
    cache[3684] = decodeString(-494, -15588);
    cache[3685] = decodeString(-493, 29708);
    cache[3686] = decodeString(-496, -9366);
    cache[3687] = decodeString(-495, -5356);
    cache[3688] = decodeString(-482, -15778);
    cache[3689] = decodeString(-481, -17859);
    cache[3690] = decodeString(-484, -20640);
    cache[3691] = decodeString(-483, 11708);
    cache[3692] = decodeString(-486, 9529);
    cache[3693] = decodeString(-485, -4545);
    cache[3694] = decodeString(-488, 12170);
    cache[3695] = decodeString(-487, 24208);
    cache[3696] = decodeString(-506, -23824);
    cache[3697] = decodeString(-505, -14341);
    cache[3698] = decodeString(-508, -25478);
    cache[3699] = decodeString(-507, 1024);
    cache[3700] = decodeString(-510, -22419);
    cache[3701] = decodeString(-509, 17839);
    cache[3702] = decodeString(-512, -18035);
    cache[3703] = decodeString(-511, -18440);
    cache[3704] = decodeString(-498, 29286);
    cache[3705] = decodeString(-497, 20567);
    cache[3706] = decodeString(-500, -22843);
    cache[3707] = decodeString(-499, 3474);
    cache[3708] = decodeString(-502, 21982);
    cache[3709] = decodeString(-501, -8179);
    cache[3710] = decodeString(-504, -13612);
    cache[3711] = decodeString(-503, 6556);
    cache[3712] = decodeString(-266, 22530);
    cache[3713] = decodeString(-265, -685);
    cache[3714] = decodeString(-268, -22875);
    cache[3715] = decodeString(-267, 8992);
    cache[3716] = decodeString(-270, -9821);
    cache[3717] = decodeString(-269, 3640);
    cache[3718] = decodeString(-272, 14763);
    cache[3719] = decodeString(-271, 28077);
    cache[3720] = decodeString(-258, -25534);
    cache[3721] = decodeString(-257, -23146);
    cache[3722] = decodeString(-260, -19283);
    cache[3723] = decodeString(-259, 452);
    cache[3724] = decodeString(-262, 16202);
    cache[3725] = decodeString(-261, -28895);
    cache[3726] = decodeString(-264, -15002);
    cache[3727] = decodeString(-263, 11814);
    cache[3728] = decodeString(-282, 5951);
    cache[3729] = decodeString(-281, 11049);
    cache[3730] = decodeString(-284, 13213);
    cache[3731] = decodeString(-283, 5705);
    cache[3732] = decodeString(-286, 31461);
    cache[3733] = decodeString(-285, -18514);
    cache[3734] = decodeString(-288, -4092);
    cache[3735] = decodeString(-287, -27424);
    cache[3736] = decodeString(-274, 26860);
    cache[3737] = decodeString(-273, 2685);
    cache[3738] = decodeString(-276, 15773);
    cache[3739] = decodeString(-275, 2260);
    cache[3740] = decodeString(-278, 32528);
    cache[3741] = decodeString(-277, 1550);
    cache[3742] = decodeString(-280, -27558);
    cache[3743] = decodeString(-279, -15000);
    cache[3744] = decodeString(-298, -30812);
    cache[3745] = decodeString(-297, 2147);
    cache[3746] = decodeString(-300, -19431);
    cache[3747] = decodeString(-299, -14812);
    cache[3748] = decodeString(-302, -2935);
    cache[3749] = decodeString(-301, 20344);
    cache[3750] = decodeString(-304, -416);
    cache[3751] = decodeString(-303, 2473);
    cache[3752] = decodeString(-290, 19422);
    cache[3753] = decodeString(-289, 11332);
    cache[3754] = decodeString(-292, 12552);
    cache[3755] = decodeString(-291, -11336);
    cache[3756] = decodeString(-294, 632);
    cache[3757] = decodeString(-293, 28642);
    cache[3758] = decodeString(-296, 3538);
    cache[3759] = decodeString(-295, 19958);
    cache[3760] = decodeString(-314, -26511);
    cache[3761] = decodeString(-313, 2683);
    cache[3762] = decodeString(-316, 4561);
    cache[3763] = decodeString(-315, 6776);
    cache[3764] = decodeString(-318, 16914);
    cache[3765] = decodeString(-317, 23140);
    cache[3766] = decodeString(-320, 21831);
    cache[3767] = decodeString(-319, 30759);
    cache[3768] = decodeString(-306, -23639);
    cache[3769] = decodeString(-305, -19405);
    cache[3770] = decodeString(-308, 21170);
    cache[3771] = decodeString(-307, -4707);
    cache[3772] = decodeString(-310, 830);
    cache[3773] = decodeString(-309, 30562);
    cache[3774] = decodeString(-312, 30736);
    cache[3775] = decodeString(-311, 22084);
    cache[3776] = decodeString(-330, -25668);
    cache[3777] = decodeString(-329, 20070);
    cache[3778] = decodeString(-332, 4153);
    cache[3779] = decodeString(-331, 29398);
    cache[3780] = decodeString(-334, 2113);
    cache[3781] = decodeString(-333, -6520);
    cache[3782] = decodeString(-336, -5273);
    cache[3783] = decodeString(-335, 12737);
    cache[3784] = decodeString(-322, 28820);
    cache[3785] = decodeString(-321, 2908);
    cache[3786] = decodeString(-324, -2468);
    cache[3787] = decodeString(-323, 5741);
    cache[3788] = decodeString(-326, 14250);
    cache[3789] = decodeString(-325, 13064);
    cache[3790] = decodeString(-328, -3995);
    cache[3791] = decodeString(-327, 3361);
    cache[3792] = decodeString(-346, -30348);
    cache[3793] = decodeString(-345, 24211);
    cache[3794] = decodeString(-348, 11874);
    cache[3795] = decodeString(-347, -30953);
    cache[3796] = decodeString(-350, -18592);
    cache[3797] = decodeString(-349, -28699);
    cache[3798] = decodeString(-352, 24690);
    cache[3799] = decodeString(-351, 20189);
    cache[3800] = decodeString(-338, 17613);
    cache[3801] = decodeString(-337, -16650);
    cache[3802] = decodeString(-340, 13544);
    cache[3803] = decodeString(-339, 16435);
    cache[3804] = decodeString(-342, 32377);
    cache[3805] = decodeString(-341, 8698);
    cache[3806] = decodeString(-344, -4084);
    cache[3807] = decodeString(-343, 30022);
    cache[3808] = decodeString(-362, -14974);
    cache[3809] = decodeString(-361, -3562);
    cache[3810] = decodeString(-364, 8149);
    cache[3811] = decodeString(-363, -13460);
    cache[3812] = decodeString(-366, 12287);
    cache[3813] = decodeString(-365, -6170);
    cache[3814] = decodeString(-368, 10562);
    cache[3815] = decodeString(-367, -18795);
    cache[3816] = decodeString(-354, 13031);
    cache[3817] = decodeString(-353, 7756);
    cache[3818] = decodeString(-356, -7446);
    cache[3819] = decodeString(-355, -30115);
    cache[3820] = decodeString(-358, 12843);
    cache[3821] = decodeString(-357, 18160);
    cache[3822] = decodeString(-360, 15051);
    cache[3823] = decodeString(-359, -17357);
    cache[3824] = decodeString(-378, 23183);
    cache[3825] = decodeString(-377, -32139);
    cache[3826] = decodeString(-380, 6139);
    cache[3827] = decodeString(-379, -22807);
    cache[3828] = decodeString(-382, -26038);
    cache[3829] = decodeString(-381, -31072);
    cache[3830] = decodeString(-384, -1529);
    cache[3831] = decodeString(-383, -10309);
    cache[3832] = decodeString(-370, 17568);
    cache[3833] = decodeString(-369, 25252);
    cache[3834] = decodeString(-372, 8726);
    cache[3835] = decodeString(-371, -12302);
    cache[3836] = decodeString(-374, 31383);
    cache[3837] = decodeString(-373, 26214);
    cache[3838] = decodeString(-376, -14753);
    cache[3839] = decodeString(-375, 11254);
    cache[3840] = decodeString(-138, 6176);
    cache[3841] = decodeString(-137, -12788);
    cache[3842] = decodeString(-140, -1263);
    cache[3843] = decodeString(-139, 7871);
    cache[3844] = decodeString(-142, -12869);
    cache[3845] = decodeString(-141, -26008);
    cache[3846] = decodeString(-144, -30649);
    cache[3847] = decodeString(-143, -4760);
    cache[3848] = decodeString(-130, 15460);
    cache[3849] = decodeString(-129, 1012);
    cache[3850] = decodeString(-132, -8087);
    cache[3851] = decodeString(-131, 15436);
    cache[3852] = decodeString(-134, -9282);
    cache[3853] = decodeString(-133, -23775);
    cache[3854] = decodeString(-136, 10781);
    cache[3855] = decodeString(-135, 25222);
    cache[3856] = decodeString(-154, 3846);
    cache[3857] = decodeString(-153, 23040);
    cache[3858] = decodeString(-156, -19596);
    cache[3859] = decodeString(-155, -31704);
    cache[3860] = decodeString(-158, 25847);
    cache[3861] = decodeString(-157, -17174);
    cache[3862] = decodeString(-160, 21108);
    cache[3863] = decodeString(-159, 2721);
    cache[3864] = decodeString(-146, 12186);
    cache[3865] = decodeString(-145, -30257);
    cache[3866] = decodeString(-148, 28324);
    cache[3867] = decodeString(-147, 721);
    cache[3868] = decodeString(-150, 12192);
    cache[3869] = decodeString(-149, -5218);
    cache[3870] = decodeString(-152, 5505);
    cache[3871] = decodeString(-151, -508);
    cache[3872] = decodeString(-170, -21377);
    cache[3873] = decodeString(-169, -19786);
    cache[3874] = decodeString(-172, -17276);
    cache[3875] = decodeString(-171, -13043);
    cache[3876] = decodeString(-174, 11414);
    cache[3877] = decodeString(-173, -15535);
    cache[3878] = decodeString(-176, -5663);
    cache[3879] = decodeString(-175, 21914);
    cache[3880] = decodeString(-162, 30310);
    cache[3881] = decodeString(-161, -20166);
    cache[3882] = decodeString(-164, 13854);
    cache[3883] = decodeString(-163, 909);
    cache[3884] = decodeString(-166, -8507);
    cache[3885] = decodeString(-165, 22697);
    cache[3886] = decodeString(-168, -25292);
    cache[3887] = decodeString(-167, 30088);
    cache[3888] = decodeString(-186, -16572);
    cache[3889] = decodeString(-185, 3620);
    cache[3890] = decodeString(-188, -27242);
    cache[3891] = decodeString(-187, -12209);
    cache[3892] = decodeString(-190, -12386);
    cache[3893] = decodeString(-189, 26733);
    cache[3894] = decodeString(-192, -25889);
    cache[3895] = decodeString(-191, -10273);
    cache[3896] = decodeString(-178, -32203);
    cache[3897] = decodeString(-177, -10395);
    cache[3898] = decodeString(-180, -22743);
    cache[3899] = decodeString(-179, 27800);
    cache[3900] = decodeString(-182, -30284);
    cache[3901] = decodeString(-181, 27103);
    cache[3902] = decodeString(-184, -12754);
    cache[3903] = decodeString(-183, 876);
    cache[3904] = decodeString(-202, 21091);
    cache[3905] = decodeString(-201, 8226);
    cache[3906] = decodeString(-204, 12070);
    cache[3907] = decodeString(-203, -1649);
    cache[3908] = decodeString(-206, -27747);
    cache[3909] = decodeString(-205, 13120);
    cache[3910] = decodeString(-208, -6574);
    cache[3911] = decodeString(-207, 21775);
    cache[3912] = decodeString(-194, 189);
    cache[3913] = decodeString(-193, 21264);
    cache[3914] = decodeString(-196, 18632);
    cache[3915] = decodeString(-195, 30361);
    cache[3916] = decodeString(-198, -27158);
    cache[3917] = decodeString(-197, 7489);
    cache[3918] = decodeString(-200, -15328);
    cache[3919] = decodeString(-199, 860);
    cache[3920] = decodeString(-218, 30745);
    cache[3921] = decodeString(-217, 24241);
    cache[3922] = decodeString(-220, 20318);
    cache[3923] = decodeString(-219, -4689);
    cache[3924] = decodeString(-222, -6379);
    cache[3925] = decodeString(-221, -14310);
    cache[3926] = decodeString(-224, 5447);
    cache[3927] = decodeString(-223, -16278);
    cache[3928] = decodeString(-210, -25733);
    cache[3929] = decodeString(-209, 6857);
    cache[3930] = decodeString(-212, -30341);
    cache[3931] = decodeString(-211, 24644);
    cache[3932] = decodeString(-214, -27112);
    cache[3933] = decodeString(-213, 23349);
    cache[3934] = decodeString(-216, 24129);
    cache[3935] = decodeString(-215, -32757);
    cache[3936] = decodeString(-234, -19878);
    cache[3937] = decodeString(-233, -2390);
    cache[3938] = decodeString(-236, -15470);
    cache[3939] = decodeString(-235, 30091);
    cache[3940] = decodeString(-238, -1935);
    cache[3941] = decodeString(-237, 30468);
    cache[3942] = decodeString(-240, -15830);
    cache[3943] = decodeString(-239, 10594);
    cache[3944] = decodeString(-226, 29453);
    cache[3945] = decodeString(-225, -6574);
    cache[3946] = decodeString(-228, 10716);
    cache[3947] = decodeString(-227, 29680);
    cache[3948] = decodeString(-230, -22547);
    cache[3949] = decodeString(-229, -26391);
    cache[3950] = decodeString(-232, 32345);
    cache[3951] = decodeString(-231, 913);
    cache[3952] = decodeString(-250, -13404);
    cache[3953] = decodeString(-249, 10860);
    cache[3954] = decodeString(-252, -14270);
    cache[3955] = decodeString(-251, -28238);
    cache[3956] = decodeString(-254, 7770);
    cache[3957] = decodeString(-253, -4459);
    cache[3958] = decodeString(-256, -3230);
    cache[3959] = decodeString(-255, -31921);
    cache[3960] = decodeString(-242, 6905);
    cache[3961] = decodeString(-241, -28182);
    cache[3962] = decodeString(-244, 26699);
    cache[3963] = decodeString(-243, 25676);
    cache[3964] = decodeString(-246, -19661);
    cache[3965] = decodeString(-245, -9668);
    cache[3966] = decodeString(-248, 15000);
    cache[3967] = decodeString(-247, 31273);
    cache[3968] = decodeString(-10, -9934);
    cache[3969] = decodeString(-9, -21969);
    cache[3970] = decodeString(-12, -18266);
    cache[3971] = decodeString(-11, 7594);
    cache[3972] = decodeString(-14, -19982);
    cache[3973] = decodeString(-13, -8003);
    cache[3974] = decodeString(-16, 2424);
    cache[3975] = decodeString(-15, -24637);
    cache[3976] = decodeString(-2, -25187);
    cache[3977] = decodeString(-1, 18959);
    cache[3978] = decodeString(-4, 16093);
    cache[3979] = decodeString(-3, -29475);
    cache[3980] = decodeString(-6, -12373);
    cache[3981] = decodeString(-5, -29304);
    cache[3982] = decodeString(-8, 1829);
    cache[3983] = decodeString(-7, 19612);
    cache[3984] = decodeString(-26, 17941);
    cache[3985] = decodeString(-25, 19549);
    cache[3986] = decodeString(-28, 12796);
    cache[3987] = decodeString(-27, 16335);
    cache[3988] = decodeString(-30, 18185);
    cache[3989] = decodeString(-29, 544);
    cache[3990] = decodeString(-32, -14562);
    cache[3991] = decodeString(-31, 10584);
    cache[3992] = decodeString(-18, 18115);
    cache[3993] = decodeString(-17, 14671);
    cache[3994] = decodeString(-20, -1778);
    cache[3995] = decodeString(-19, 9061);
    cache[3996] = decodeString(-22, 7885);
    cache[3997] = decodeString(-21, -673);
    cache[3998] = decodeString(-24, 20426);
    cache[3999] = decodeString(-23, -16287);
    cache[4000] = decodeString(-42, -19649);
    cache[4001] = decodeString(-41, 12025);
    cache[4002] = decodeString(-44, 22822);
    cache[4003] = decodeString(-43, 31679);
    cache[4004] = decodeString(-46, 8427);
    cache[4005] = decodeString(-45, -15550);
    cache[4006] = decodeString(-48, 25109);
    cache[4007] = decodeString(-47, 13385);
    cache[4008] = decodeString(-34, 17979);
    cache[4009] = decodeString(-33, 14800);
    cache[4010] = decodeString(-36, -8295);
    cache[4011] = decodeString(-35, 9425);
    cache[4012] = decodeString(-38, 13995);
    cache[4013] = decodeString(-37, 13721);
    cache[4014] = decodeString(-40, -23523);
    cache[4015] = decodeString(-39, 11215);
    cache[4016] = decodeString(-58, 24327);
    cache[4017] = decodeString(-57, 3793);
    cache[4018] = decodeString(-60, 9637);
    cache[4019] = decodeString(-59, -18272);
    cache[4020] = decodeString(-62, 4690);
    cache[4021] = decodeString(-61, -16216);
    cache[4022] = decodeString(-64, 20338);
    cache[4023] = decodeString(-63, 27195);
    cache[4024] = decodeString(-50, -7714);
    cache[4025] = decodeString(-49, -30582);
    cache[4026] = decodeString(-52, 21297);
    cache[4027] = decodeString(-51, -3630);
    cache[4028] = decodeString(-54, -22664);
    cache[4029] = decodeString(-53, -19823);
    cache[4030] = decodeString(-56, -24827);
    cache[4031] = decodeString(-55, -12921);
    cache[4032] = decodeString(-74, -12801);
    cache[4033] = decodeString(-73, 32078);
    cache[4034] = decodeString(-76, -2272);
    cache[4035] = decodeString(-75, 18765);
    cache[4036] = decodeString(-78, 22177);
    cache[4037] = decodeString(-77, -19588);
    cache[4038] = decodeString(-80, 20997);
    cache[4039] = decodeString(-79, 8241);
    cache[4040] = decodeString(-66, -4339);
    cache[4041] = decodeString(-65, -5005);
    cache[4042] = decodeString(-68, -6045);
    cache[4043] = decodeString(-67, -3511);
    cache[4044] = decodeString(-70, 16173);
    cache[4045] = decodeString(-69, 12671);
    cache[4046] = decodeString(-72, 25260);
    cache[4047] = decodeString(-71, 2424);
    cache[4048] = decodeString(-90, -6340);
    cache[4049] = decodeString(-89, 30501);
    cache[4050] = decodeString(-92, -6441);
    cache[4051] = decodeString(-91, 27352);
    cache[4052] = decodeString(-94, -1185);
    cache[4053] = decodeString(-93, -27752);
    cache[4054] = decodeString(-96, -3358);
    cache[4055] = decodeString(-95, 32523);
    cache[4056] = decodeString(-82, -23980);
    cache[4057] = decodeString(-81, -11412);
    cache[4058] = decodeString(-84, 2128);
    cache[4059] = decodeString(-83, -18131);
    cache[4060] = decodeString(-86, 1703);
    cache[4061] = decodeString(-85, 25309);
    cache[4062] = decodeString(-88, -3053);
    cache[4063] = decodeString(-87, -15477);
    cache[4064] = decodeString(-106, 2717);
    cache[4065] = decodeString(-105, 24887);
    cache[4066] = decodeString(-108, 29916);
    cache[4067] = decodeString(-107, 9301);
    cache[4068] = decodeString(-110, 4568);
    cache[4069] = decodeString(-109, -13877);
    cache[4070] = decodeString(-112, -1620);
    cache[4071] = decodeString(-111, -18325);
    cache[4072] = decodeString(-98, 31837);
    cache[4073] = decodeString(-97, -11741);
    cache[4074] = decodeString(-100, 21344);
    cache[4075] = decodeString(-99, -28502);
    cache[4076] = decodeString(-102, -16241);
    cache[4077] = decodeString(-101, 5498);
    cache[4078] = decodeString(-104, 19730);
    cache[4079] = decodeString(-103, 5367);
    cache[4080] = decodeString(-122, -26484);
    cache[4081] = decodeString(-121, -8750);
    cache[4082] = decodeString(-124, -15372);
    cache[4083] = decodeString(-123, -12494);
    cache[4084] = decodeString(-126, 22490);
    cache[4085] = decodeString(-125, -19321);
    cache[4086] = decodeString(-128, -14190);
    cache[4087] = decodeString(-127, 461);
    cache[4088] = decodeString(-114, 18396);
    cache[4089] = decodeString(-113, -26873);
    cache[4090] = decodeString(-116, 71);
    cache[4091] = decodeString(-115, -12799);
    cache[4092] = decodeString(-118, -3465);
    cache[4093] = decodeString(-117, -26664);
    cache[4094] = decodeString(-120, 30776);
    cache[4095] = decodeString(-119, -11823);
    cache[4096] = decodeString(-8074, -4827);
    cache[4097] = decodeString(-8073, 20051);
    cache[4098] = decodeString(-8076, -21839);
    cache[4099] = decodeString(-8075, -17008);
    cache[4100] = decodeString(-8078, -21074);
    cache[4101] = decodeString(-8077, -25817);
    cache[4102] = decodeString(-8080, 8042);
    cache[4103] = decodeString(-8079, 17579);
    cache[4104] = decodeString(-8066, 19650);
    cache[4105] = decodeString(-8065, 30344);
    cache[4106] = decodeString(-8068, 25430);
    cache[4107] = decodeString(-8067, -6924);
    cache[4108] = decodeString(-8070, 2706);
    cache[4109] = decodeString(-8069, 12745);
    cache[4110] = decodeString(-8072, 19719);
    cache[4111] = decodeString(-8071, -11066);
    cache[4112] = decodeString(-8090, 8001);
    cache[4113] = decodeString(-8089, -9494);
    cache[4114] = decodeString(-8092, -16195);
    cache[4115] = decodeString(-8091, 1443);
    cache[4116] = decodeString(-8094, 9525);
    cache[4117] = decodeString(-8093, -3672);
    cache[4118] = decodeString(-8096, -17032);
    cache[4119] = decodeString(-8095, -25889);
    cache[4120] = decodeString(-8082, -10051);
    cache[4121] = decodeString(-8081, 14382);
    cache[4122] = decodeString(-8084, -11358);
    cache[4123] = decodeString(-8083, -850);
    cache[4124] = decodeString(-8086, 596);
    cache[4125] = decodeString(-8085, 16855);
    cache[4126] = decodeString(-8088, 19218);
    cache[4127] = decodeString(-8087, -20836);
    cache[4128] = decodeString(-8106, -16785);
    cache[4129] = decodeString(-8105, 5015);
    cache[4130] = decodeString(-8108, 17476);
    cache[4131] = decodeString(-8107, -3682);
    cache[4132] = decodeString(-8110, 14517);
    cache[4133] = decodeString(-8109, -24167);
    cache[4134] = decodeString(-8112, -24684);
    cache[4135] = decodeString(-8111, -27092);
    cache[4136] = decodeString(-8098, -15415);
    cache[4137] = decodeString(-8097, -647);
    cache[4138] = decodeString(-8100, 30497);
    cache[4139] = decodeString(-8099, 15413);
    cache[4140] = decodeString(-8102, -11384);
    cache[4141] = decodeString(-8101, -2192);
    cache[4142] = decodeString(-8104, 30684);
    cache[4143] = decodeString(-8103, -3919);
    cache[4144] = decodeString(-8122, -11984);
    cache[4145] = decodeString(-8121, 6503);
    cache[4146] = decodeString(-8124, -12940);
    cache[4147] = decodeString(-8123, -26198);
    cache[4148] = decodeString(-8126, -31324);
    cache[4149] = decodeString(-8125, -2896);
    cache[4150] = decodeString(-8128, 8944);
    cache[4151] = decodeString(-8127, 28687);
    cache[4152] = decodeString(-8114, 22290);
    cache[4153] = decodeString(-8113, 18302);
    cache[4154] = decodeString(-8116, 12358);
    cache[4155] = decodeString(-8115, 32304);
    cache[4156] = decodeString(-8118, -15178);
    cache[4157] = decodeString(-8117, -12055);
    cache[4158] = decodeString(-8120, 26817);
    cache[4159] = decodeString(-8119, -30221);
    cache[4160] = decodeString(-8138, 31475);
    cache[4161] = decodeString(-8137, -13257);
    cache[4162] = decodeString(-8140, 32695);
    cache[4163] = decodeString(-8139, 12150);
    cache[4164] = decodeString(-8142, 15280);
    cache[4165] = decodeString(-8141, -1234);
    cache[4166] = decodeString(-8144, -31473);
    cache[4167] = decodeString(-8143, -28575);
    cache[4168] = decodeString(-8130, 18179);
    cache[4169] = decodeString(-8129, 18029);
    cache[4170] = decodeString(-8132, 19624);
    cache[4171] = decodeString(-8131, -16310);
    cache[4172] = decodeString(-8134, -1982);
    cache[4173] = decodeString(-8133, -24249);
    cache[4174] = decodeString(-8136, -21543);
    cache[4175] = decodeString(-8135, 17238);
    cache[4176] = decodeString(-8154, 16798);
    cache[4177] = decodeString(-8153, 4449);
    cache[4178] = decodeString(-8156, 23386);
    cache[4179] = decodeString(-8155, -23034);
    cache[4180] = decodeString(-8158, -23183);
    cache[4181] = decodeString(-8157, -13822);
    cache[4182] = decodeString(-8160, -17204);
    cache[4183] = decodeString(-8159, 26509);
    cache[4184] = decodeString(-8146, 25090);
    cache[4185] = decodeString(-8145, -12436);
    cache[4186] = decodeString(-8148, -7026);
    cache[4187] = decodeString(-8147, 32623);
    cache[4188] = decodeString(-8150, -2527);
    cache[4189] = decodeString(-8149, -10413);
    cache[4190] = decodeString(-8152, -25038);
    cache[4191] = decodeString(-8151, -11696);
    cache[4192] = decodeString(-8170, -304);
    cache[4193] = decodeString(-8169, 21788);
    cache[4194] = decodeString(-8172, -32672);
    cache[4195] = decodeString(-8171, -25693);
    cache[4196] = decodeString(-8174, 22572);
    cache[4197] = decodeString(-8173, -27086);
    cache[4198] = decodeString(-8176, 28231);
    cache[4199] = decodeString(-8175, -7701);
    cache[4200] = decodeString(-8162, -30350);
    cache[4201] = decodeString(-8161, 3019);
    cache[4202] = decodeString(-8164, 18126);
    cache[4203] = decodeString(-8163, -8543);
    cache[4204] = decodeString(-8166, 16398);
    cache[4205] = decodeString(-8165, -15385);
    cache[4206] = decodeString(-8168, -15814);
    cache[4207] = decodeString(-8167, 24353);
    cache[4208] = decodeString(-8186, -27152);
    cache[4209] = decodeString(-8185, -9108);
    cache[4210] = decodeString(-8188, -30276);
    cache[4211] = decodeString(-8187, -15044);
    cache[4212] = decodeString(-8190, 30529);
    cache[4213] = decodeString(-8189, 7550);
    cache[4214] = decodeString(-8192, 23048);
    cache[4215] = decodeString(-8191, -29172);
    cache[4216] = decodeString(-8178, 11350);
    cache[4217] = decodeString(-8177, -1109);
    cache[4218] = decodeString(-8180, -23487);
    cache[4219] = decodeString(-8179, -2575);
    cache[4220] = decodeString(-8182, -7621);
    cache[4221] = decodeString(-8181, 31463);
    cache[4222] = decodeString(-8184, -6209);
    cache[4223] = decodeString(-8183, 26324);
    cache[4224] = decodeString(-7946, -26839);
    cache[4225] = decodeString(-7945, -9871);
    cache[4226] = decodeString(-7948, -13910);
    cache[4227] = decodeString(-7947, -17412);
    cache[4228] = decodeString(-7950, -16410);
    cache[4229] = decodeString(-7949, 26780);
    cache[4230] = decodeString(-7952, 17256);
    cache[4231] = decodeString(-7951, 19730);
    cache[4232] = decodeString(-7938, -19255);
    cache[4233] = decodeString(-7937, 6255);
    cache[4234] = decodeString(-7940, 26380);
    cache[4235] = decodeString(-7939, -12025);
    cache[4236] = decodeString(-7942, 12489);
    cache[4237] = decodeString(-7941, -19342);
    cache[4238] = decodeString(-7944, -11973);
    cache[4239] = decodeString(-7943, -25919);
    cache[4240] = decodeString(-7962, 3983);
    cache[4241] = decodeString(-7961, -12629);
    cache[4242] = decodeString(-7964, 6617);
    cache[4243] = decodeString(-7963, -19514);
    cache[4244] = decodeString(-7966, 30783);
    cache[4245] = decodeString(-7965, 28527);
    cache[4246] = decodeString(-7968, 18992);
    cache[4247] = decodeString(-7967, 1883);
    cache[4248] = decodeString(-7954, -28114);
    cache[4249] = decodeString(-7953, 11525);
    cache[4250] = decodeString(-7956, 21512);
    cache[4251] = decodeString(-7955, -15414);
    cache[4252] = decodeString(-7958, -20013);
    cache[4253] = decodeString(-7957, -20705);
    cache[4254] = decodeString(-7960, 31355);
    cache[4255] = decodeString(-7959, -20161);
    cache[4256] = decodeString(-7978, 6944);
    cache[4257] = decodeString(-7977, 13333);
    cache[4258] = decodeString(-7980, 1355);
    cache[4259] = decodeString(-7979, -17670);
    cache[4260] = decodeString(-7982, 27917);
    cache[4261] = decodeString(-7981, -1625);
    cache[4262] = decodeString(-7984, -13957);
    cache[4263] = decodeString(-7983, 584);
    cache[4264] = decodeString(-7970, -27475);
    cache[4265] = decodeString(-7969, 4786);
    cache[4266] = decodeString(-7972, -2882);
    cache[4267] = decodeString(-7971, -5301);
    cache[4268] = decodeString(-7974, 4638);
    cache[4269] = decodeString(-7973, -13769);
    cache[4270] = decodeString(-7976, 26394);
    cache[4271] = decodeString(-7975, -9359);
    cache[4272] = decodeString(-7994, -1743);
    cache[4273] = decodeString(-7993, 21042);
    cache[4274] = decodeString(-7996, 10890);
    cache[4275] = decodeString(-7995, -20992);
    cache[4276] = decodeString(-7998, -5409);
    cache[4277] = decodeString(-7997, 15424);
    cache[4278] = decodeString(-8000, 3121);
    cache[4279] = decodeString(-7999, 7982);
    cache[4280] = decodeString(-7986, -24817);
    cache[4281] = decodeString(-7985, 18280);
    cache[4282] = decodeString(-7988, 32011);
    cache[4283] = decodeString(-7987, 16878);
    cache[4284] = decodeString(-7990, 31907);
    cache[4285] = decodeString(-7989, 27703);
    cache[4286] = decodeString(-7992, 31809);
    cache[4287] = decodeString(-7991, 8805);
    cache[4288] = decodeString(-8010, -24728);
    cache[4289] = decodeString(-8009, -2937);
    cache[4290] = decodeString(-8012, 9937);
    cache[4291] = decodeString(-8011, -4273);
    cache[4292] = decodeString(-8014, -25945);
    cache[4293] = decodeString(-8013, 1701);
    cache[4294] = decodeString(-8016, 9075);
    cache[4295] = decodeString(-8015, -20647);
    cache[4296] = decodeString(-8002, -3473);
    cache[4297] = decodeString(-8001, -228);
    cache[4298] = decodeString(-8004, -20455);
    cache[4299] = decodeString(-8003, -31053);
    cache[4300] = decodeString(-8006, 7360);
    cache[4301] = decodeString(-8005, 11067);
    cache[4302] = decodeString(-8008, 21934);
    cache[4303] = decodeString(-8007, 12384);
    cache[4304] = decodeString(-8026, -9077);
    cache[4305] = decodeString(-8025, 28354);
    cache[4306] = decodeString(-8028, 21936);
    cache[4307] = decodeString(-8027, -8783);
    cache[4308] = decodeString(-8030, -14343);
    cache[4309] = decodeString(-8029, -10262);
    cache[4310] = decodeString(-8032, 5997);
    cache[4311] = decodeString(-8031, 29322);
    cache[4312] = decodeString(-8018, -27575);
    cache[4313] = decodeString(-8017, 15520);
    cache[4314] = decodeString(-8020, 31052);
    cache[4315] = decodeString(-8019, -5559);
    cache[4316] = decodeString(-8022, -8304);
    cache[4317] = decodeString(-8021, -10969);
    cache[4318] = decodeString(-8024, 3652);
    cache[4319] = decodeString(-8023, -24524);
    cache[4320] = decodeString(-8042, 9305);
    cache[4321] = decodeString(-8041, 32162);
    cache[4322] = decodeString(-8044, -21327);
    cache[4323] = decodeString(-8043, 13019);
    cache[4324] = decodeString(-8046, -27433);
    cache[4325] = decodeString(-8045, 31551);
    cache[4326] = decodeString(-8048, 24521);
    cache[4327] = decodeString(-8047, -19107);
    cache[4328] = decodeString(-8034, -29009);
    cache[4329] = decodeString(-8033, -23915);
    cache[4330] = decodeString(-8036, 26652);
    cache[4331] = decodeString(-8035, -29147);
    cache[4332] = decodeString(-8038, 8182);
    cache[4333] = decodeString(-8037, -16828);
    cache[4334] = decodeString(-8040, 22828);
    cache[4335] = decodeString(-8039, -10184);
    cache[4336] = decodeString(-8058, -12227);
    cache[4337] = decodeString(-8057, 7597);
    cache[4338] = decodeString(-8060, -18852);
    cache[4339] = decodeString(-8059, -32126);
    cache[4340] = decodeString(-8062, -16451);
    cache[4341] = decodeString(-8061, 15333);
    cache[4342] = decodeString(-8064, -9963);
    cache[4343] = decodeString(-8063, -868);
    cache[4344] = decodeString(-8050, -13659);
    cache[4345] = decodeString(-8049, 26015);
    cache[4346] = decodeString(-8052, -7801);
    cache[4347] = decodeString(-8051, 11135);
    cache[4348] = decodeString(-8054, -31839);
    cache[4349] = decodeString(-8053, 7681);
    cache[4350] = decodeString(-8056, -18502);
    cache[4351] = decodeString(-8055, 10818);
    cache[4352] = decodeString(-7818, -14806);
    cache[4353] = decodeString(-7817, 8424);
    cache[4354] = decodeString(-7820, 16358);
    cache[4355] = decodeString(-7819, -6718);
    cache[4356] = decodeString(-7822, 20973);
    cache[4357] = decodeString(-7821, 16021);
    cache[4358] = decodeString(-7824, 9815);
    cache[4359] = decodeString(-7823, 8103);
    cache[4360] = decodeString(-7810, 146);
    cache[4361] = decodeString(-7809, -27700);
    cache[4362] = decodeString(-7812, -9793);
    cache[4363] = decodeString(-7811, -16604);
    cache[4364] = decodeString(-7814, -11227);
    cache[4365] = decodeString(-7813, 9388);
    cache[4366] = decodeString(-7816, 17788);
    cache[4367] = decodeString(-7815, 19465);
    cache[4368] = decodeString(-7834, 27602);
    cache[4369] = decodeString(-7833, 14710);
    cache[4370] = decodeString(-7836, -22479);
    cache[4371] = decodeString(-7835, 28045);
    cache[4372] = decodeString(-7838, -24435);
    cache[4373] = decodeString(-7837, 28155);
    cache[4374] = decodeString(-7840, -4748);
    cache[4375] = decodeString(-7839, -6537);
    cache[4376] = decodeString(-7826, -13856);
    cache[4377] = decodeString(-7825, 12983);
    cache[4378] = decodeString(-7828, 2231);
    cache[4379] = decodeString(-7827, 19684);
    cache[4380] = decodeString(-7830, 27107);
    cache[4381] = decodeString(-7829, 5265);
    cache[4382] = decodeString(-7832, -18728);
    cache[4383] = decodeString(-7831, -30505);
    cache[4384] = decodeString(-7850, 568);
    cache[4385] = decodeString(-7849, 9307);
    cache[4386] = decodeString(-7852, 4734);
    cache[4387] = decodeString(-7851, -30436);
    cache[4388] = decodeString(-7854, 5339);
    cache[4389] = decodeString(-7853, 26800);
    cache[4390] = decodeString(-7856, 26606);
    cache[4391] = decodeString(-7855, 31538);
    cache[4392] = decodeString(-7842, 23048);
    cache[4393] = decodeString(-7841, 18546);
    cache[4394] = decodeString(-7844, -6283);
    cache[4395] = decodeString(-7843, -30177);
    cache[4396] = decodeString(-7846, -4169);
    cache[4397] = decodeString(-7845, 12876);
    cache[4398] = decodeString(-7848, -14150);
    cache[4399] = decodeString(-7847, -2297);
    cache[4400] = decodeString(-7866, -13622);
    cache[4401] = decodeString(-7865, -20157);
    cache[4402] = decodeString(-7868, -17281);
    cache[4403] = decodeString(-7867, -28763);
    cache[4404] = decodeString(-7870, -10069);
    cache[4405] = decodeString(-7869, -20785);
    cache[4406] = decodeString(-7872, 10618);
    cache[4407] = decodeString(-7871, 16079);
    cache[4408] = decodeString(-7858, 16766);
    cache[4409] = decodeString(-7857, -8600);
    cache[4410] = decodeString(-7860, 23364);
    cache[4411] = decodeString(-7859, 26967);
    cache[4412] = decodeString(-7862, 2497);
    cache[4413] = decodeString(-7861, 10550);
    cache[4414] = decodeString(-7864, 23414);
    cache[4415] = decodeString(-7863, 27349);
    cache[4416] = decodeString(-7882, 32183);
    cache[4417] = decodeString(-7881, -30002);
    cache[4418] = decodeString(-7884, 26764);
    cache[4419] = decodeString(-7883, -26966);
    cache[4420] = decodeString(-7886, -1898);
    cache[4421] = decodeString(-7885, 17277);
    cache[4422] = decodeString(-7888, 20856);
    cache[4423] = decodeString(-7887, 16926);
    cache[4424] = decodeString(-7874, 25009);
    cache[4425] = decodeString(-7873, 19834);
    cache[4426] = decodeString(-7876, -12454);
    cache[4427] = decodeString(-7875, 9861);
    cache[4428] = decodeString(-7878, 29203);
    cache[4429] = decodeString(-7877, -10633);
    cache[4430] = decodeString(-7880, 9451);
    cache[4431] = decodeString(-7879, -3963);
    cache[4432] = decodeString(-7898, -3521);
    cache[4433] = decodeString(-7897, -19);
    cache[4434] = decodeString(-7900, -2042);
    cache[4435] = decodeString(-7899, -6659);
    cache[4436] = decodeString(-7902, -21311);
    cache[4437] = decodeString(-7901, -20921);
    cache[4438] = decodeString(-7904, -16857);
    cache[4439] = decodeString(-7903, -19351);
    cache[4440] = decodeString(-7890, -5687);
    cache[4441] = decodeString(-7889, -31477);
    cache[4442] = decodeString(-7892, 26282);
    cache[4443] = decodeString(-7891, -1720);
    cache[4444] = decodeString(-7894, -12202);
    cache[4445] = decodeString(-7893, -22718);
    cache[4446] = decodeString(-7896, 21526);
    cache[4447] = decodeString(-7895, 7421);
    cache[4448] = decodeString(-7914, 4381);
    cache[4449] = decodeString(-7913, 18341);
    cache[4450] = decodeString(-7916, -9025);
    cache[4451] = decodeString(-7915, 3251);
    cache[4452] = decodeString(-7918, 4423);
    cache[4453] = decodeString(-7917, -17495);
    cache[4454] = decodeString(-7920, -24665);
    cache[4455] = decodeString(-7919, -26594);
    cache[4456] = decodeString(-7906, 13370);
    cache[4457] = decodeString(-7905, -9330);
    cache[4458] = decodeString(-7908, 8376);
    cache[4459] = decodeString(-7907, -31488);
    cache[4460] = decodeString(-7910, -3018);
    cache[4461] = decodeString(-7909, -30712);
    cache[4462] = decodeString(-7912, 22365);
    cache[4463] = decodeString(-7911, -28573);
    cache[4464] = decodeString(-7930, 15429);
    cache[4465] = decodeString(-7929, 22362);
    cache[4466] = decodeString(-7932, -26505);
    cache[4467] = decodeString(-7931, -12018);
    cache[4468] = decodeString(-7934, -8944);
    cache[4469] = decodeString(-7933, -23686);
    cache[4470] = decodeString(-7936, -16024);
    cache[4471] = decodeString(-7935, 32298);
    cache[4472] = decodeString(-7922, -8367);
    cache[4473] = decodeString(-7921, 20077);
    cache[4474] = decodeString(-7924, -10125);
    cache[4475] = decodeString(-7923, -26015);
    cache[4476] = decodeString(-7926, -21830);
    cache[4477] = decodeString(-7925, -13286);
    cache[4478] = decodeString(-7928, 6645);
    cache[4479] = decodeString(-7927, -17009);
    cache[4480] = decodeString(-7690, -13177);
    cache[4481] = decodeString(-7689, -15856);
    cache[4482] = decodeString(-7692, -14344);
    cache[4483] = decodeString(-7691, -28383);
    cache[4484] = decodeString(-7694, 27974);
    cache[4485] = decodeString(-7693, -30175);
    cache[4486] = decodeString(-7696, -12532);
    cache[4487] = decodeString(-7695, 3798);
    cache[4488] = decodeString(-7682, 23315);
    cache[4489] = decodeString(-7681, -1744);
    cache[4490] = decodeString(-7684, -27310);
    cache[4491] = decodeString(-7683, -27908);
    cache[4492] = decodeString(-7686, -27928);
    cache[4493] = decodeString(-7685, 32299);
    cache[4494] = decodeString(-7688, 19160);
    cache[4495] = decodeString(-7687, -4730);
    cache[4496] = decodeString(-7706, 19140);
    cache[4497] = decodeString(-7705, 30607);
    cache[4498] = decodeString(-7708, -5617);
    cache[4499] = decodeString(-7707, 30316);
    cache[4500] = decodeString(-7710, -17655);
    cache[4501] = decodeString(-7709, 14194);
    cache[4502] = decodeString(-7712, 10105);
    cache[4503] = decodeString(-7711, 15380);
    cache[4504] = decodeString(-7698, -26351);
    cache[4505] = decodeString(-7697, 22077);
    cache[4506] = decodeString(-7700, 23070);
    cache[4507] = decodeString(-7699, -8189);
    cache[4508] = decodeString(-7702, -297);
    cache[4509] = decodeString(-7701, 28667);
    cache[4510] = decodeString(-7704, -9074);
    cache[4511] = decodeString(-7703, 16545);
    cache[4512] = decodeString(-7722, -18952);
    cache[4513] = decodeString(-7721, 19762);
    cache[4514] = decodeString(-7724, 13447);
    cache[4515] = decodeString(-7723, 11066);
    cache[4516] = decodeString(-7726, -30806);
  }

  // Fills cache entries 4517..5875 with decoded strings.
  private static void populate() {
cache[4517] = decodeString(-7725, 17014);
 cache[4518] = decodeString(-7728, 12550);
 cache[4519] = decodeString(-7727, -19047);
 cache[4520] = decodeString(-7714, -30500);
 cache[4521] = decodeString(-7713, -17936);
 cache[4522] = decodeString(-7716, -30633);
 cache[4523] = decodeString(-7715, -4954);
 cache[4524] = decodeString(-7718, 28826);
 cache[4525] = decodeString(-7717, -9956);
 cache[4526] = decodeString(-7720, -30589);
 cache[4527] = decodeString(-7719, 7645);
 cache[4528] = decodeString(-7738, -30228);
 cache[4529] = decodeString(-7737, 23179);
 cache[4530] = decodeString(-7740, -29555);
 cache[4531] = decodeString(-7739, 13774);
 cache[4532] = decodeString(-7742, 4046);
 cache[4533] = decodeString(-7741, 4227);
 cache[4534] = decodeString(-7744, -26096);
 cache[4535] = decodeString(-7743, -3986);
 cache[4536] = decodeString(-7730, -17547);
 cache[4537] = decodeString(-7729, -11888);
 cache[4538] = decodeString(-7732, 4743);
 cache[4539] = decodeString(-7731, 15349);
 cache[4540] = decodeString(-7734, 6813);
 cache[4541] = decodeString(-7733, 9266);
 cache[4542] = decodeString(-7736, 10460);
 cache[4543] = decodeString(-7735, -3813);
 cache[4544] = decodeString(-7754, -13645);
 cache[4545] = decodeString(-7753, -11910);
 cache[4546] = decodeString(-7756, -5789);
 cache[4547] = decodeString(-7755, 18620);
 cache[4548] = decodeString(-7758, 7466);
 cache[4549] = decodeString(-7757, 10504);
 cache[4550] = decodeString(-7760, 28957);
 cache[4551] = decodeString(-7759, 24651);
 cache[4552] = decodeString(-7746, 1415);
 cache[4553] = decodeString(-7745, 13139);
 cache[4554] = decodeString(-7748, 16430);
 cache[4555] = decodeString(-7747, -6869);
 cache[4556] = decodeString(-7750, 10255);
 cache[4557] = decodeString(-7749, 23154);
 cache[4558] = decodeString(-7752, -9836);
 cache[4559] = decodeString(-7751, -8424);
 cache[4560] = decodeString(-7770, -19033);
 cache[4561] = decodeString(-7769, 15756);
 cache[4562] = decodeString(-7772, -17594);
 cache[4563] = decodeString(-7771, 13084);
 cache[4564] = decodeString(-7774, 27912);
 cache[4565] = decodeString(-7773, -12503);
 cache[4566] = decodeString(-7776, 25248);
 cache[4567] = decodeString(-7775, 17200);
 cache[4568] = decodeString(-7762, 16293);
 cache[4569] = decodeString(-7761, 10373);
 cache[4570] = decodeString(-7764, 10368);
 cache[4571] = decodeString(-7763, -7648);
 cache[4572] = decodeString(-7766, 152);
 cache[4573] = decodeString(-7765, 27993);
 cache[4574] = decodeString(-7768, -8715);
 cache[4575] = decodeString(-7767, 926);
 cache[4576] = decodeString(-7786, 6356);
 cache[4577] = decodeString(-7785, -2415);
 cache[4578] = decodeString(-7788, -14124);
 cache[4579] = decodeString(-7787, 32147);
 cache[4580] = decodeString(-7790, -28543);
 cache[4581] = decodeString(-7789, 9549);
 cache[4582] = decodeString(-7792, 29132);
 cache[4583] = decodeString(-7791, -26884);
 cache[4584] = decodeString(-7778, -15860);
 cache[4585] = decodeString(-7777, 325);
 cache[4586] = decodeString(-7780, 2577);
 cache[4587] = decodeString(-7779, 25571);
 cache[4588] = decodeString(-7782, -6189);
 cache[4589] = decodeString(-7781, -14822);
 cache[4590] = decodeString(-7784, -32594);
 cache[4591] = decodeString(-7783, -28838);
 cache[4592] = decodeString(-7802, -24246);
 cache[4593] = decodeString(-7801, 16086);
 cache[4594] = decodeString(-7804, -3464);
 cache[4595] = decodeString(-7803, 18653);
 cache[4596] = decodeString(-7806, 9586);
 cache[4597] = decodeString(-7805, -20097);
 cache[4598] = decodeString(-7808, 13455);
 cache[4599] = decodeString(-7807, -109);
 cache[4600] = decodeString(-7794, 16780);
 cache[4601] = decodeString(-7793, -22952);
 cache[4602] = decodeString(-7796, -22370);
 cache[4603] = decodeString(-7795, -21214);
 cache[4604] = decodeString(-7798, -22263);
 cache[4605] = decodeString(-7797, -18057);
 cache[4606] = decodeString(-7800, 30439);
 cache[4607] = decodeString(-7799, 4977);
 cache[4608] = decodeString(-7562, 24402);
 cache[4609] = decodeString(-7561, 23870);
 cache[4610] = decodeString(-7564, 14872);
 cache[4611] = decodeString(-7563, -30233);
 cache[4612] = decodeString(-7566, -20654);
 cache[4613] = decodeString(-7565, -28940);
 cache[4614] = decodeString(-7568, -16963);
 cache[4615] = decodeString(-7567, -9769);
 cache[4616] = decodeString(-7554, 32062);
 cache[4617] = decodeString(-7553, -10320);
 cache[4618] = decodeString(-7556, -20494);
 cache[4619] = decodeString(-7555, 438);
 cache[4620] = decodeString(-7558, 23923);
 cache[4621] = decodeString(-7557, 4887);
 cache[4622] = decodeString(-7560, -4172);
 cache[4623] = decodeString(-7559, -31074);
 cache[4624] = decodeString(-7578, -9432);
 cache[4625] = decodeString(-7577, -2926);
 cache[4626] = decodeString(-7580, -25923);
 cache[4627] = decodeString(-7579, -15482);
 cache[4628] = decodeString(-7582, 23144);
 cache[4629] = decodeString(-7581, -19160);
 cache[4630] = decodeString(-7584, -16102);
 cache[4631] = decodeString(-7583, -26164);
 cache[4632] = decodeString(-7570, 32374);
 cache[4633] = decodeString(-7569, -6830);
 cache[4634] = decodeString(-7572, 26406);
 cache[4635] = decodeString(-7571, 25185);
 cache[4636] = decodeString(-7574, -23998);
 cache[4637] = decodeString(-7573, -11391);
 cache[4638] = decodeString(-7576, 14219);
 cache[4639] = decodeString(-7575, 11493);
 cache[4640] = decodeString(-7594, -17133);
 cache[4641] = decodeString(-7593, -23778);
 cache[4642] = decodeString(-7596, 23235);
 cache[4643] = decodeString(-7595, 11767);
 cache[4644] = decodeString(-7598, -5281);
 cache[4645] = decodeString(-7597, -30056);
 cache[4646] = decodeString(-7600, 29857);
 cache[4647] = decodeString(-7599, -6146);
 cache[4648] = decodeString(-7586, -25762);
 cache[4649] = decodeString(-7585, -9030);
 cache[4650] = decodeString(-7588, -622);
 cache[4651] = decodeString(-7587, -6603);
 cache[4652] = decodeString(-7590, 14409);
 cache[4653] = decodeString(-7589, -31954);
 cache[4654] = decodeString(-7592, -3315);
 cache[4655] = decodeString(-7591, -2462);
 cache[4656] = decodeString(-7610, -11355);
 cache[4657] = decodeString(-7609, -1411);
 cache[4658] = decodeString(-7612, 22035);
 cache[4659] = decodeString(-7611, -10909);
 cache[4660] = decodeString(-7614, 15559);
 cache[4661] = decodeString(-7613, -18601);
 cache[4662] = decodeString(-7616, 24933);
 cache[4663] = decodeString(-7615, -9509);
 cache[4664] = decodeString(-7602, 28254);
 cache[4665] = decodeString(-7601, -18659);
 cache[4666] = decodeString(-7604, 31872);
 cache[4667] = decodeString(-7603, 14945);
 cache[4668] = decodeString(-7606, -10159);
 cache[4669] = decodeString(-7605, 9124);
 cache[4670] = decodeString(-7608, -1311);
 cache[4671] = decodeString(-7607, 24923);
 cache[4672] = decodeString(-7626, 28464);
 cache[4673] = decodeString(-7625, -13626);
 cache[4674] = decodeString(-7628, -11026);
 cache[4675] = decodeString(-7627, -10033);
 cache[4676] = decodeString(-7630, 31162);
 cache[4677] = decodeString(-7629, 16451);
 cache[4678] = decodeString(-7632, 188);
 cache[4679] = decodeString(-7631, 3724);
 cache[4680] = decodeString(-7618, -4745);
 cache[4681] = decodeString(-7617, 25475);
 cache[4682] = decodeString(-7620, 11095);
 cache[4683] = decodeString(-7619, -14104);
 cache[4684] = decodeString(-7622, 17123);
 cache[4685] = decodeString(-7621, 15904);
 cache[4686] = decodeString(-7624, -2812);
 cache[4687] = decodeString(-7623, -21417);
 cache[4688] = decodeString(-7642, -25113);
 cache[4689] = decodeString(-7641, 10076);
 cache[4690] = decodeString(-7644, -7048);
 cache[4691] = decodeString(-7643, -5768);
 cache[4692] = decodeString(-7646, 9091);
 cache[4693] = decodeString(-7645, -31579);
 cache[4694] = decodeString(-7648, -25772);
 cache[4695] = decodeString(-7647, 13053);
 cache[4696] = decodeString(-7634, -5435);
 cache[4697] = decodeString(-7633, -2037);
 cache[4698] = decodeString(-7636, 19775);
 cache[4699] = decodeString(-7635, 16857);
 cache[4700] = decodeString(-7638, 15718);
 cache[4701] = decodeString(-7637, -11370);
 cache[4702] = decodeString(-7640, 3743);
 cache[4703] = decodeString(-7639, 27204);
 cache[4704] = decodeString(-7658, 10404);
 cache[4705] = decodeString(-7657, -31290);
 cache[4706] = decodeString(-7660, -26096);
 cache[4707] = decodeString(-7659, -5497);
 cache[4708] = decodeString(-7662, 32263);
 cache[4709] = decodeString(-7661, 10270);
 cache[4710] = decodeString(-7664, 7877);
 cache[4711] = decodeString(-7663, 31619);
 cache[4712] = decodeString(-7650, -18654);
 cache[4713] = decodeString(-7649, 5433);
 cache[4714] = decodeString(-7652, 18232);
 cache[4715] = decodeString(-7651, 1446);
 cache[4716] = decodeString(-7654, -18007);
 cache[4717] = decodeString(-7653, -16221);
 cache[4718] = decodeString(-7656, -2844);
 cache[4719] = decodeString(-7655, -28470);
 cache[4720] = decodeString(-7674, 5095);
 cache[4721] = decodeString(-7673, -30156);
 cache[4722] = decodeString(-7676, -22479);
 cache[4723] = decodeString(-7675, 26316);
 cache[4724] = decodeString(-7678, -5232);
 cache[4725] = decodeString(-7677, 10304);
 cache[4726] = decodeString(-7680, -4935);
 cache[4727] = decodeString(-7679, 27011);
 cache[4728] = decodeString(-7666, -17823);
 cache[4729] = decodeString(-7665, -10789);
 cache[4730] = decodeString(-7668, -20160);
 cache[4731] = decodeString(-7667, -13582);
 cache[4732] = decodeString(-7670, -14177);
 cache[4733] = decodeString(-7669, -22934);
 cache[4734] = decodeString(-7672, -13743);
 cache[4735] = decodeString(-7671, 19240);
 cache[4736] = decodeString(-7434, -16016);
 cache[4737] = decodeString(-7433, 28040);
 cache[4738] = decodeString(-7436, -3236);
 cache[4739] = decodeString(-7435, -2151);
 cache[4740] = decodeString(-7438, 27098);
 cache[4741] = decodeString(-7437, -30154);
 cache[4742] = decodeString(-7440, 3071);
 cache[4743] = decodeString(-7439, -3536);
 cache[4744] = decodeString(-7426, 30195);
 cache[4745] = decodeString(-7425, -15648);
 cache[4746] = decodeString(-7428, 23399);
 cache[4747] = decodeString(-7427, 26788);
 cache[4748] = decodeString(-7430, 7156);
 cache[4749] = decodeString(-7429, 12366);
 cache[4750] = decodeString(-7432, -30192);
 cache[4751] = decodeString(-7431, 10756);
 cache[4752] = decodeString(-7450, -13235);
 cache[4753] = decodeString(-7449, -1283);
 cache[4754] = decodeString(-7452, -26243);
 cache[4755] = decodeString(-7451, 14188);
 cache[4756] = decodeString(-7454, -15538);
 cache[4757] = decodeString(-7453, -568);
 cache[4758] = decodeString(-7456, -10819);
 cache[4759] = decodeString(-7455, 29904);
 cache[4760] = decodeString(-7442, 8416);
 cache[4761] = decodeString(-7441, -17131);
 cache[4762] = decodeString(-7444, 22034);
 cache[4763] = decodeString(-7443, -28365);
 cache[4764] = decodeString(-7446, -28424);
 cache[4765] = decodeString(-7445, 5072);
 cache[4766] = decodeString(-7448, -14023);
 cache[4767] = decodeString(-7447, 18437);
 cache[4768] = decodeString(-7466, 24629);
 cache[4769] = decodeString(-7465, -15915);
 cache[4770] = decodeString(-7468, -10667);
 cache[4771] = decodeString(-7467, 5408);
 cache[4772] = decodeString(-7470, 6884);
 cache[4773] = decodeString(-7469, -26118);
 cache[4774] = decodeString(-7472, -26595);
 cache[4775] = decodeString(-7471, -27246);
 cache[4776] = decodeString(-7458, -24079);
 cache[4777] = decodeString(-7457, -30603);
 cache[4778] = decodeString(-7460, 31179);
 cache[4779] = decodeString(-7459, -8087);
 cache[4780] = decodeString(-7462, 10081);
 cache[4781] = decodeString(-7461, 20777);
 cache[4782] = decodeString(-7464, 6228);
 cache[4783] = decodeString(-7463, 14284);
 cache[4784] = decodeString(-7482, 324);
 cache[4785] = decodeString(-7481, 13835);
 cache[4786] = decodeString(-7484, -25442);
 cache[4787] = decodeString(-7483, -14605);
 cache[4788] = decodeString(-7486, 24118);
 cache[4789] = decodeString(-7485, 13233);
 cache[4790] = decodeString(-7488, -6588);
 cache[4791] = decodeString(-7487, 776);
 cache[4792] = decodeString(-7474, -20761);
 cache[4793] = decodeString(-7473, -6645);
 cache[4794] = decodeString(-7476, -6123);
 cache[4795] = decodeString(-7475, -19658);
 cache[4796] = decodeString(-7478, 24229);
 cache[4797] = decodeString(-7477, -27533);
 cache[4798] = decodeString(-7480, -11049);
 cache[4799] = decodeString(-7479, -31409);
 cache[4800] = decodeString(-7498, 16475);
 cache[4801] = decodeString(-7497, 15954);
 cache[4802] = decodeString(-7500, -2541);
 cache[4803] = decodeString(-7499, 15697);
 cache[4804] = decodeString(-7502, 15472);
 cache[4805] = decodeString(-7501, -29277);
 cache[4806] = decodeString(-7504, -9004);
 cache[4807] = decodeString(-7503, -23106);
 cache[4808] = decodeString(-7490, 14781);
 cache[4809] = decodeString(-7489, 8488);
 cache[4810] = decodeString(-7492, 24113);
 cache[4811] = decodeString(-7491, -30423);
 cache[4812] = decodeString(-7494, -27693);
 cache[4813] = decodeString(-7493, -3932);
 cache[4814] = decodeString(-7496, 25245);
 cache[4815] = decodeString(-7495, 21745);
 cache[4816] = decodeString(-7514, 10257);
 cache[4817] = decodeString(-7513, -13796);
 cache[4818] = decodeString(-7516, -21043);
 cache[4819] = decodeString(-7515, 26493);
 cache[4820] = decodeString(-7518, 639);
 cache[4821] = decodeString(-7517, -15098);
 cache[4822] = decodeString(-7520, 11455);
 cache[4823] = decodeString(-7519, -8556);
 cache[4824] = decodeString(-7506, 11043);
 cache[4825] = decodeString(-7505, -26312);
 cache[4826] = decodeString(-7508, 14622);
 cache[4827] = decodeString(-7507, -24004);
 cache[4828] = decodeString(-7510, 32159);
 cache[4829] = decodeString(-7509, 11141);
 cache[4830] = decodeString(-7512, -16608);
 cache[4831] = decodeString(-7511, 17398);
 cache[4832] = decodeString(-7530, 27106);
 cache[4833] = decodeString(-7529, 26369);
 cache[4834] = decodeString(-7532, -19243);
 cache[4835] = decodeString(-7531, -64);
 cache[4836] = decodeString(-7534, -30003);
 cache[4837] = decodeString(-7533, -23164);
 cache[4838] = decodeString(-7536, -25988);
 cache[4839] = decodeString(-7535, -29794);
 cache[4840] = decodeString(-7522, -23702);
 cache[4841] = decodeString(-7521, 8090);
 cache[4842] = decodeString(-7524, 11549);
 cache[4843] = decodeString(-7523, 24614);
 cache[4844] = decodeString(-7526, 5437);
 cache[4845] = decodeString(-7525, -22926);
 cache[4846] = decodeString(-7528, -4867);
 cache[4847] = decodeString(-7527, -22268);
 cache[4848] = decodeString(-7546, 4350);
 cache[4849] = decodeString(-7545, 13957);
 cache[4850] = decodeString(-7548, -825);
 cache[4851] = decodeString(-7547, -1318);
 cache[4852] = decodeString(-7550, -18850);
 cache[4853] = decodeString(-7549, 21417);
 cache[4854] = decodeString(-7552, 10945);
 cache[4855] = decodeString(-7551, -6371);
 cache[4856] = decodeString(-7538, -9617);
 cache[4857] = decodeString(-7537, -9938);
 cache[4858] = decodeString(-7540, -13752);
 cache[4859] = decodeString(-7539, 9340);
 cache[4860] = decodeString(-7542, 20685);
 cache[4861] = decodeString(-7541, -12225);
 cache[4862] = decodeString(-7544, 30260);
 cache[4863] = decodeString(-7543, 12367);
 cache[4864] = decodeString(-7306, 29430);
 cache[4865] = decodeString(-7305, -1656);
 cache[4866] = decodeString(-7308, -29890);
 cache[4867] = decodeString(-7307, -19261);
 cache[4868] = decodeString(-7310, 22941);
 cache[4869] = decodeString(-7309, -4858);
 cache[4870] = decodeString(-7312, -29249);
 cache[4871] = decodeString(-7311, -4624);
 cache[4872] = decodeString(-7298, -7828);
 cache[4873] = decodeString(-7297, -21505);
 cache[4874] = decodeString(-7300, 9522);
 cache[4875] = decodeString(-7299, -24326);
 cache[4876] = decodeString(-7302, -21443);
 cache[4877] = decodeString(-7301, 1719);
 cache[4878] = decodeString(-7304, 7900);
 cache[4879] = decodeString(-7303, 28677);
 cache[4880] = decodeString(-7322, -12059);
 cache[4881] = decodeString(-7321, -28490);
 cache[4882] = decodeString(-7324, 10286);
 cache[4883] = decodeString(-7323, -27707);
 cache[4884] = decodeString(-7326, 17585);
 cache[4885] = decodeString(-7325, 30934);
 cache[4886] = decodeString(-7328, -32172);
 cache[4887] = decodeString(-7327, -7777);
 cache[4888] = decodeString(-7314, 5977);
 cache[4889] = decodeString(-7313, 16631);
 cache[4890] = decodeString(-7316, -17788);
 cache[4891] = decodeString(-7315, -7598);
 cache[4892] = decodeString(-7318, 15385);
 cache[4893] = decodeString(-7317, -15744);
 cache[4894] = decodeString(-7320, 6063);
 cache[4895] = decodeString(-7319, -2704);
 cache[4896] = decodeString(-7338, 8654);
 cache[4897] = decodeString(-7337, -10394);
 cache[4898] = decodeString(-7340, -17874);
 cache[4899] = decodeString(-7339, 8502);
 cache[4900] = decodeString(-7342, 26715);
 cache[4901] = decodeString(-7341, 29045);
 cache[4902] = decodeString(-7344, -19195);
 cache[4903] = decodeString(-7343, 29951);
 cache[4904] = decodeString(-7330, 1518);
 cache[4905] = decodeString(-7329, -16675);
 cache[4906] = decodeString(-7332, -24221);
 cache[4907] = decodeString(-7331, -21443);
 cache[4908] = decodeString(-7334, 15129);
 cache[4909] = decodeString(-7333, -3711);
 cache[4910] = decodeString(-7336, -7253);
 cache[4911] = decodeString(-7335, 15515);
 cache[4912] = decodeString(-7354, 2716);
 cache[4913] = decodeString(-7353, -16248);
 cache[4914] = decodeString(-7356, 2493);
 cache[4915] = decodeString(-7355, -10342);
 cache[4916] = decodeString(-7358, 30466);
 cache[4917] = decodeString(-7357, 596);
 cache[4918] = decodeString(-7360, -9608);
 cache[4919] = decodeString(-7359, -21907);
 cache[4920] = decodeString(-7346, 13391);
 cache[4921] = decodeString(-7345, -650);
 cache[4922] = decodeString(-7348, 13671);
 cache[4923] = decodeString(-7347, -8821);
 cache[4924] = decodeString(-7350, 15523);
 cache[4925] = decodeString(-7349, 17196);
 cache[4926] = decodeString(-7352, -14352);
 cache[4927] = decodeString(-7351, 23221);
 cache[4928] = decodeString(-7370, -4803);
 cache[4929] = decodeString(-7369, -10619);
 cache[4930] = decodeString(-7372, 16223);
 cache[4931] = decodeString(-7371, 722);
 cache[4932] = decodeString(-7374, 11459);
 cache[4933] = decodeString(-7373, 17676);
 cache[4934] = decodeString(-7376, 11235);
 cache[4935] = decodeString(-7375, 15864);
 cache[4936] = decodeString(-7362, 19156);
 cache[4937] = decodeString(-7361, 27569);
 cache[4938] = decodeString(-7364, 21589);
 cache[4939] = decodeString(-7363, 27991);
 cache[4940] = decodeString(-7366, -16855);
 cache[4941] = decodeString(-7365, -7861);
 cache[4942] = decodeString(-7368, 22872);
 cache[4943] = decodeString(-7367, -3043);
 cache[4944] = decodeString(-7386, 1446);
 cache[4945] = decodeString(-7385, -20080);
 cache[4946] = decodeString(-7388, -8345);
 cache[4947] = decodeString(-7387, -9717);
 cache[4948] = decodeString(-7390, 4452);
 cache[4949] = decodeString(-7389, 26184);
 cache[4950] = decodeString(-7392, -22019);
 cache[4951] = decodeString(-7391, -23734);
 cache[4952] = decodeString(-7378, -21942);
 cache[4953] = decodeString(-7377, -28909);
 cache[4954] = decodeString(-7380, -10971);
 cache[4955] = decodeString(-7379, 15090);
 cache[4956] = decodeString(-7382, -13865);
 cache[4957] = decodeString(-7381, 22010);
 cache[4958] = decodeString(-7384, 3777);
 cache[4959] = decodeString(-7383, -18636);
 cache[4960] = decodeString(-7402, -8426);
 cache[4961] = decodeString(-7401, 20318);
 cache[4962] = decodeString(-7404, 26481);
 cache[4963] = decodeString(-7403, -20299);
 cache[4964] = decodeString(-7406, -21738);
 cache[4965] = decodeString(-7405, 17990);
 cache[4966] = decodeString(-7408, 5421);
 cache[4967] = decodeString(-7407, 29768);
 cache[4968] = decodeString(-7394, 3075);
 cache[4969] = decodeString(-7393, -4859);
 cache[4970] = decodeString(-7396, -18183);
 cache[4971] = decodeString(-7395, -14470);
 cache[4972] = decodeString(-7398, 1345);
 cache[4973] = decodeString(-7397, -2531);
 cache[4974] = decodeString(-7400, 21361);
 cache[4975] = decodeString(-7399, -14753);
 cache[4976] = decodeString(-7418, 20144);
 cache[4977] = decodeString(-7417, -21080);
 cache[4978] = decodeString(-7420, -5090);
 cache[4979] = decodeString(-7419, 10540);
 cache[4980] = decodeString(-7422, -27252);
 cache[4981] = decodeString(-7421, -3049);
 cache[4982] = decodeString(-7424, 25323);
 cache[4983] = decodeString(-7423, -32083);
 cache[4984] = decodeString(-7410, 25372);
 cache[4985] = decodeString(-7409, -3429);
 cache[4986] = decodeString(-7412, 31304);
 cache[4987] = decodeString(-7411, 6742);
 cache[4988] = decodeString(-7414, -15542);
 cache[4989] = decodeString(-7413, -16290);
 cache[4990] = decodeString(-7416, -7312);
 cache[4991] = decodeString(-7415, -25653);
 cache[4992] = decodeString(-7178, 2230);
 cache[4993] = decodeString(-7177, -22667);
 cache[4994] = decodeString(-7180, 9295);
 cache[4995] = decodeString(-7179, 454);
 cache[4996] = decodeString(-7182, -12898);
 cache[4997] = decodeString(-7181, -23935);
 cache[4998] = decodeString(-7184, -23750);
 cache[4999] = decodeString(-7183, 10000);
 cache[5000] = decodeString(-7170, -24697);
 cache[5001] = decodeString(-7169, -16171);
 cache[5002] = decodeString(-7172, 20004);
 cache[5003] = decodeString(-7171, 6899);
 cache[5004] = decodeString(-7174, -17358);
 cache[5005] = decodeString(-7173, -20579);
 cache[5006] = decodeString(-7176, 14991);
 cache[5007] = decodeString(-7175, -16578);
 cache[5008] = decodeString(-7194, 22704);
 cache[5009] = decodeString(-7193, 28537);
 cache[5010] = decodeString(-7196, -19008);
 cache[5011] = decodeString(-7195, -14206);
 cache[5012] = decodeString(-7198, 23214);
 cache[5013] = decodeString(-7197, 4408);
 cache[5014] = decodeString(-7200, 3541);
 cache[5015] = decodeString(-7199, 26630);
 cache[5016] = decodeString(-7186, -18632);
 cache[5017] = decodeString(-7185, -680);
 cache[5018] = decodeString(-7188, 22943);
 cache[5019] = decodeString(-7187, 24754);
 cache[5020] = decodeString(-7190, 8285);
 cache[5021] = decodeString(-7189, -23564);
 cache[5022] = decodeString(-7192, -7939);
 cache[5023] = decodeString(-7191, -15488);
 cache[5024] = decodeString(-7210, -13978);
 cache[5025] = decodeString(-7209, 15936);
 cache[5026] = decodeString(-7212, -19701);
 cache[5027] = decodeString(-7211, -5401);
 cache[5028] = decodeString(-7214, -9120);
 cache[5029] = decodeString(-7213, -2506);
 cache[5030] = decodeString(-7216, -14888);
 cache[5031] = decodeString(-7215, 24546);
 cache[5032] = decodeString(-7202, 663);
 cache[5033] = decodeString(-7201, 25463);
 cache[5034] = decodeString(-7204, 4976);
 cache[5035] = decodeString(-7203, 9934);
 cache[5036] = decodeString(-7206, 20248);
 cache[5037] = decodeString(-7205, 5006);
 cache[5038] = decodeString(-7208, -12402);
 cache[5039] = decodeString(-7207, 29739);
 cache[5040] = decodeString(-7226, -21839);
 cache[5041] = decodeString(-7225, 32328);
 cache[5042] = decodeString(-7228, -30416);
 cache[5043] = decodeString(-7227, -8784);
 cache[5044] = decodeString(-7230, -19129);
 cache[5045] = decodeString(-7229, 12488);
 cache[5046] = decodeString(-7232, -28959);
 cache[5047] = decodeString(-7231, -17739);
 cache[5048] = decodeString(-7218, -29006);
 cache[5049] = decodeString(-7217, -8376);
 cache[5050] = decodeString(-7220, -5102);
 cache[5051] = decodeString(-7219, -21154);
 cache[5052] = decodeString(-7222, 12400);
 cache[5053] = decodeString(-7221, -7502);
 cache[5054] = decodeString(-7224, 213);
 cache[5055] = decodeString(-7223, 18969);
 cache[5056] = decodeString(-7242, 909);
 cache[5057] = decodeString(-7241, 22285);
 cache[5058] = decodeString(-7244, -2742);
 cache[5059] = decodeString(-7243, -3859);
 cache[5060] = decodeString(-7246, -22926);
 cache[5061] = decodeString(-7245, 28208);
 cache[5062] = decodeString(-7248, 24773);
 cache[5063] = decodeString(-7247, -32548);
 cache[5064] = decodeString(-7234, 15943);
 cache[5065] = decodeString(-7233, -15281);
 cache[5066] = decodeString(-7236, -28770);
 cache[5067] = decodeString(-7235, -6014);
 cache[5068] = decodeString(-7238, -31129);
 cache[5069] = decodeString(-7237, 3728);
 cache[5070] = decodeString(-7240, -10047);
 cache[5071] = decodeString(-7239, -27476);
 cache[5072] = decodeString(-7258, -21971);
 cache[5073] = decodeString(-7257, 28089);
 cache[5074] = decodeString(-7260, 12207);
 cache[5075] = decodeString(-7259, -32177);
 cache[5076] = decodeString(-7262, -6457);
 cache[5077] = decodeString(-7261, -32303);
 cache[5078] = decodeString(-7264, 230);
 cache[5079] = decodeString(-7263, -26712);
 cache[5080] = decodeString(-7250, -22969);
 cache[5081] = decodeString(-7249, 21773);
 cache[5082] = decodeString(-7252, 9399);
 cache[5083] = decodeString(-7251, -4876);
 cache[5084] = decodeString(-7254, -16392);
 cache[5085] = decodeString(-7253, -17282);
 cache[5086] = decodeString(-7256, -19470);
 cache[5087] = decodeString(-7255, 9733);
 cache[5088] = decodeString(-7274, 26391);
 cache[5089] = decodeString(-7273, 4843);
 cache[5090] = decodeString(-7276, 24925);
 cache[5091] = decodeString(-7275, -10798);
 cache[5092] = decodeString(-7278, 12244);
 cache[5093] = decodeString(-7277, 23092);
 cache[5094] = decodeString(-7280, 9924);
 cache[5095] = decodeString(-7279, 5379);
 cache[5096] = decodeString(-7266, 1655);
 cache[5097] = decodeString(-7265, -12149);
 cache[5098] = decodeString(-7268, 3385);
 cache[5099] = decodeString(-7267, -17189);
 cache[5100] = decodeString(-7270, 13582);
 cache[5101] = decodeString(-7269, 4623);
 cache[5102] = decodeString(-7272, -172);
 cache[5103] = decodeString(-7271, 10366);
 cache[5104] = decodeString(-7290, 9244);
 cache[5105] = decodeString(-7289, 1388);
 cache[5106] = decodeString(-7292, 19167);
 cache[5107] = decodeString(-7291, 11372);
 cache[5108] = decodeString(-7294, -9482);
 cache[5109] = decodeString(-7293, 7948);
 cache[5110] = decodeString(-7296, 18626);
 cache[5111] = decodeString(-7295, 22293);
 cache[5112] = decodeString(-7282, 30235);
 cache[5113] = decodeString(-7281, -13886);
 cache[5114] = decodeString(-7284, -29230);
 cache[5115] = decodeString(-7283, 13422);
 cache[5116] = decodeString(-7286, -29474);
 cache[5117] = decodeString(-7285, 13125);
 cache[5118] = decodeString(-7288, -32652);
 cache[5119] = decodeString(-7287, 5551);
 cache[5120] = decodeString(-7050, 20587);
 cache[5121] = decodeString(-7049, 3416);
 cache[5122] = decodeString(-7052, -7880);
 cache[5123] = decodeString(-7051, -23473);
 cache[5124] = decodeString(-7054, 16187);
 cache[5125] = decodeString(-7053, -13624);
 cache[5126] = decodeString(-7056, 25518);
 cache[5127] = decodeString(-7055, 28580);
 cache[5128] = decodeString(-7042, -32272);
 cache[5129] = decodeString(-7041, -12605);
 cache[5130] = decodeString(-7044, -24835);
 cache[5131] = decodeString(-7043, -27911);
 cache[5132] = decodeString(-7046, -13705);
 cache[5133] = decodeString(-7045, -120);
 cache[5134] = decodeString(-7048, 14640);
 cache[5135] = decodeString(-7047, -21606);
 cache[5136] = decodeString(-7066, 5215);
 cache[5137] = decodeString(-7065, -21281);
 cache[5138] = decodeString(-7068, 22626);
 cache[5139] = decodeString(-7067, -28062);
 cache[5140] = decodeString(-7070, -15540);
 cache[5141] = decodeString(-7069, -10679);
 cache[5142] = decodeString(-7072, -1798);
 cache[5143] = decodeString(-7071, 29816);
 cache[5144] = decodeString(-7058, -19444);
 cache[5145] = decodeString(-7057, -19432);
 cache[5146] = decodeString(-7060, -23800);
 cache[5147] = decodeString(-7059, 1206);
 cache[5148] = decodeString(-7062, 13416);
 cache[5149] = decodeString(-7061, 8706);
 cache[5150] = decodeString(-7064, 29975);
 cache[5151] = decodeString(-7063, -29739);
 cache[5152] = decodeString(-7082, -10368);
 cache[5153] = decodeString(-7081, -23713);
 cache[5154] = decodeString(-7084, -5965);
 cache[5155] = decodeString(-7083, 8657);
 cache[5156] = decodeString(-7086, -26253);
 cache[5157] = decodeString(-7085, -17309);
 cache[5158] = decodeString(-7088, -22179);
 cache[5159] = decodeString(-7087, 20378);
 cache[5160] = decodeString(-7074, -20456);
 cache[5161] = decodeString(-7073, -21131);
 cache[5162] = decodeString(-7076, 2326);
 cache[5163] = decodeString(-7075, 28821);
 cache[5164] = decodeString(-7078, -24757);
 cache[5165] = decodeString(-7077, -9059);
 cache[5166] = decodeString(-7080, 22800);
 cache[5167] = decodeString(-7079, 20324);
 cache[5168] = decodeString(-7098, -18862);
 cache[5169] = decodeString(-7097, 1671);
 cache[5170] = decodeString(-7100, 10996);
 cache[5171] = decodeString(-7099, 16785);
 cache[5172] = decodeString(-7102, 14519);
 cache[5173] = decodeString(-7101, -7227);
 cache[5174] = decodeString(-7104, -471);
 cache[5175] = decodeString(-7103, 22417);
 cache[5176] = decodeString(-7090, -15370);
 cache[5177] = decodeString(-7089, -19672);
 cache[5178] = decodeString(-7092, -18899);
 cache[5179] = decodeString(-7091, -20141);
 cache[5180] = decodeString(-7094, 28763);
 cache[5181] = decodeString(-7093, 30928);
 cache[5182] = decodeString(-7096, 2326);
 cache[5183] = decodeString(-7095, -26149);
 cache[5184] = decodeString(-7114, -19244);
 cache[5185] = decodeString(-7113, 19203);
 cache[5186] = decodeString(-7116, 14955);
 cache[5187] = decodeString(-7115, 10856);
 cache[5188] = decodeString(-7118, 18135);
 cache[5189] = decodeString(-7117, 13741);
 cache[5190] = decodeString(-7120, -5877);
 cache[5191] = decodeString(-7119, -24658);
 cache[5192] = decodeString(-7106, -3899);
 cache[5193] = decodeString(-7105, 1865);
 cache[5194] = decodeString(-7108, -19327);
 cache[5195] = decodeString(-7107, -8125);
 cache[5196] = decodeString(-7110, 22328);
 cache[5197] = decodeString(-7109, -31974);
 cache[5198] = decodeString(-7112, -13895);
 cache[5199] = decodeString(-7111, 15568);
 cache[5200] = decodeString(-7130, 30806);
 cache[5201] = decodeString(-7129, 1370);
 cache[5202] = decodeString(-7132, 16489);
 cache[5203] = decodeString(-7131, -28089);
 cache[5204] = decodeString(-7134, 25472);
 cache[5205] = decodeString(-7133, -16503);
 cache[5206] = decodeString(-7136, 550);
 cache[5207] = decodeString(-7135, 10079);
 cache[5208] = decodeString(-7122, -13679);
 cache[5209] = decodeString(-7121, 13777);
 cache[5210] = decodeString(-7124, -3285);
 cache[5211] = decodeString(-7123, 32212);
 cache[5212] = decodeString(-7126, -14163);
 cache[5213] = decodeString(-7125, -16312);
 cache[5214] = decodeString(-7128, -8985);
 cache[5215] = decodeString(-7127, 17543);
 cache[5216] = decodeString(-7146, -13554);
 cache[5217] = decodeString(-7145, 7096);
 cache[5218] = decodeString(-7148, 769);
 cache[5219] = decodeString(-7147, 14541);
 cache[5220] = decodeString(-7150, 19522);
 cache[5221] = decodeString(-7149, 23478);
 cache[5222] = decodeString(-7152, 27007);
 cache[5223] = decodeString(-7151, -30883);
 cache[5224] = decodeString(-7138, -30173);
 cache[5225] = decodeString(-7137, -25146);
 cache[5226] = decodeString(-7140, -30395);
 cache[5227] = decodeString(-7139, 24215);
 cache[5228] = decodeString(-7142, 14021);
 cache[5229] = decodeString(-7141, 3765);
 cache[5230] = decodeString(-7144, 21583);
 cache[5231] = decodeString(-7143, -1350);
 cache[5232] = decodeString(-7162, 19119);
 cache[5233] = decodeString(-7161, 8060);
 cache[5234] = decodeString(-7164, -4500);
 cache[5235] = decodeString(-7163, 12891);
 cache[5236] = decodeString(-7166, 20551);
 cache[5237] = decodeString(-7165, 32359);
 cache[5238] = decodeString(-7168, -2995);
 cache[5239] = decodeString(-7167, 15284);
 cache[5240] = decodeString(-7154, -1645);
 cache[5241] = decodeString(-7153, -10286);
 cache[5242] = decodeString(-7156, 2949);
 cache[5243] = decodeString(-7155, 8082);
 cache[5244] = decodeString(-7158, -16751);
 cache[5245] = decodeString(-7157, -13566);
 cache[5246] = decodeString(-7160, 15563);
 cache[5247] = decodeString(-7159, -13390);
 cache[5248] = decodeString(-6922, -20080);
 cache[5249] = decodeString(-6921, -29929);
 cache[5250] = decodeString(-6924, 15767);
 cache[5251] = decodeString(-6923, -18874);
 cache[5252] = decodeString(-6926, 28156);
 cache[5253] = decodeString(-6925, -5517);
 cache[5254] = decodeString(-6928, 1949);
 cache[5255] = decodeString(-6927, -20028);
 cache[5256] = decodeString(-6914, -4032);
 cache[5257] = decodeString(-6913, -20003);
 cache[5258] = decodeString(-6916, 8186);
 cache[5259] = decodeString(-6915, 6601);
 cache[5260] = decodeString(-6918, -5758);
 cache[5261] = decodeString(-6917, 11463);
 cache[5262] = decodeString(-6920, -6779);
 cache[5263] = decodeString(-6919, -9167);
 cache[5264] = decodeString(-6938, -24288);
 cache[5265] = decodeString(-6937, 4225);
 cache[5266] = decodeString(-6940, 23081);
 cache[5267] = decodeString(-6939, -5635);
 cache[5268] = decodeString(-6942, 32331);
 cache[5269] = decodeString(-6941, 31807);
 cache[5270] = decodeString(-6944, 23953);
 cache[5271] = decodeString(-6943, -26654);
 cache[5272] = decodeString(-6930, 24653);
 cache[5273] = decodeString(-6929, 17765);
 cache[5274] = decodeString(-6932, -23121);
 cache[5275] = decodeString(-6931, 5471);
 cache[5276] = decodeString(-6934, -604);
 cache[5277] = decodeString(-6933, 16896);
 cache[5278] = decodeString(-6936, -7809);
 cache[5279] = decodeString(-6935, 28025);
 cache[5280] = decodeString(-6954, 16931);
 cache[5281] = decodeString(-6953, 30429);
 cache[5282] = decodeString(-6956, 23464);
 cache[5283] = decodeString(-6955, 21368);
 cache[5284] = decodeString(-6958, -1095);
 cache[5285] = decodeString(-6957, -23207);
 cache[5286] = decodeString(-6960, 14237);
 cache[5287] = decodeString(-6959, 29288);
 cache[5288] = decodeString(-6946, 11974);
 cache[5289] = decodeString(-6945, -27461);
 cache[5290] = decodeString(-6948, -30461);
 cache[5291] = decodeString(-6947, -24560);
 cache[5292] = decodeString(-6950, -6431);
 cache[5293] = decodeString(-6949, -6305);
 cache[5294] = decodeString(-6952, -9601);
 cache[5295] = decodeString(-6951, 7300);
 cache[5296] = decodeString(-6970, 32115);
 cache[5297] = decodeString(-6969, 30326);
 cache[5298] = decodeString(-6972, 26320);
 cache[5299] = decodeString(-6971, -12815);
 cache[5300] = decodeString(-6974, 12387);
 cache[5301] = decodeString(-6973, -15362);
 cache[5302] = decodeString(-6976, -19306);
 cache[5303] = decodeString(-6975, -22376);
 cache[5304] = decodeString(-6962, -15524);
 cache[5305] = decodeString(-6961, 20495);
 cache[5306] = decodeString(-6964, -24525);
 cache[5307] = decodeString(-6963, 31632);
 cache[5308] = decodeString(-6966, 6553);
 cache[5309] = decodeString(-6965, 24648);
 cache[5310] = decodeString(-6968, -19958);
 cache[5311] = decodeString(-6967, 21647);
 cache[5312] = decodeString(-6986, 12174);
 cache[5313] = decodeString(-6985, -20100);
 cache[5314] = decodeString(-6988, -31656);
 cache[5315] = decodeString(-6987, 3847);
 cache[5316] = decodeString(-6990, -28795);
 cache[5317] = decodeString(-6989, 17502);
 cache[5318] = decodeString(-6992, 8553);
 cache[5319] = decodeString(-6991, -6648);
 cache[5320] = decodeString(-6978, -21991);
 cache[5321] = decodeString(-6977, -9173);
 cache[5322] = decodeString(-6980, 3746);
 cache[5323] = decodeString(-6979, -10380);
 cache[5324] = decodeString(-6982, 5962);
 cache[5325] = decodeString(-6981, 13358);
 cache[5326] = decodeString(-6984, 13688);
 cache[5327] = decodeString(-6983, 16527);
 cache[5328] = decodeString(-7002, 10717);
 cache[5329] = decodeString(-7001, 11710);
 cache[5330] = decodeString(-7004, 15813);
 cache[5331] = decodeString(-7003, 4454);
 cache[5332] = decodeString(-7006, -8662);
 cache[5333] = decodeString(-7005, 11093);
 cache[5334] = decodeString(-7008, -30310);
 cache[5335] = decodeString(-7007, -1586);
 cache[5336] = decodeString(-6994, -19580);
 cache[5337] = decodeString(-6993, -28941);
 cache[5338] = decodeString(-6996, -7334);
 cache[5339] = decodeString(-6995, 19096);
 cache[5340] = decodeString(-6998, 3494);
 cache[5341] = decodeString(-6997, -27565);
 cache[5342] = decodeString(-7000, 19267);
 cache[5343] = decodeString(-6999, 15434);
 cache[5344] = decodeString(-7018, -22954);
 cache[5345] = decodeString(-7017, 12093);
 cache[5346] = decodeString(-7020, -20548);
 cache[5347] = decodeString(-7019, 21812);
 cache[5348] = decodeString(-7022, -8754);
 cache[5349] = decodeString(-7021, -28379);
 cache[5350] = decodeString(-7024, 20113);
 cache[5351] = decodeString(-7023, 4189);
 cache[5352] = decodeString(-7010, -22492);
 cache[5353] = decodeString(-7009, -1164);
 cache[5354] = decodeString(-7012, 24972);
 cache[5355] = decodeString(-7011, 32274);
 cache[5356] = decodeString(-7014, -27058);
 cache[5357] = decodeString(-7013, 31603);
 cache[5358] = decodeString(-7016, 22029);
 cache[5359] = decodeString(-7015, -18883);
 cache[5360] = decodeString(-7034, -18697);
 cache[5361] = decodeString(-7033, 1091);
 cache[5362] = decodeString(-7036, -24430);
 cache[5363] = decodeString(-7035, 10017);
 cache[5364] = decodeString(-7038, 2940);
 cache[5365] = decodeString(-7037, -9769);
 cache[5366] = decodeString(-7040, 27161);
 cache[5367] = decodeString(-7039, -20393);
 cache[5368] = decodeString(-7026, 31098);
 cache[5369] = decodeString(-7025, 31152);
 cache[5370] = decodeString(-7028, 23830);
 cache[5371] = decodeString(-7027, -11326);
 cache[5372] = decodeString(-7030, 66);
 cache[5373] = decodeString(-7029, -10675);
 cache[5374] = decodeString(-7032, -16239);
 cache[5375] = decodeString(-7031, -22969);
 cache[5376] = decodeString(-6794, 2174);
 cache[5377] = decodeString(-6793, 13148);
 cache[5378] = decodeString(-6796, 18073);
 cache[5379] = decodeString(-6795, -2203);
 cache[5380] = decodeString(-6798, -22397);
 cache[5381] = decodeString(-6797, 17932);
 cache[5382] = decodeString(-6800, 14876);
 cache[5383] = decodeString(-6799, -28290);
 cache[5384] = decodeString(-6786, -18150);
 cache[5385] = decodeString(-6785, -16374);
 cache[5386] = decodeString(-6788, 24856);
 cache[5387] = decodeString(-6787, -9322);
 cache[5388] = decodeString(-6790, 17579);
 cache[5389] = decodeString(-6789, -7792);
 cache[5390] = decodeString(-6792, 23818);
 cache[5391] = decodeString(-6791, -4723);
 cache[5392] = decodeString(-6810, -2215);
 cache[5393] = decodeString(-6809, -28232);
 cache[5394] = decodeString(-6812, 17371);
 cache[5395] = decodeString(-6811, -30127);
 cache[5396] = decodeString(-6814, -23152);
 cache[5397] = decodeString(-6813, 30911);
 cache[5398] = decodeString(-6816, -26036);
 cache[5399] = decodeString(-6815, -32757);
 cache[5400] = decodeString(-6802, 17883);
 cache[5401] = decodeString(-6801, -30157);
 cache[5402] = decodeString(-6804, 24886);
 cache[5403] = decodeString(-6803, -23203);
 cache[5404] = decodeString(-6806, 12018);
 cache[5405] = decodeString(-6805, -4952);
 cache[5406] = decodeString(-6808, -825);
 cache[5407] = decodeString(-6807, 546);
 cache[5408] = decodeString(-6826, -19040);
 cache[5409] = decodeString(-6825, 2360);
 cache[5410] = decodeString(-6828, -19956);
 cache[5411] = decodeString(-6827, 18315);
 cache[5412] = decodeString(-6830, -8179);
 cache[5413] = decodeString(-6829, -24585);
 cache[5414] = decodeString(-6832, 25804);
 cache[5415] = decodeString(-6831, 24172);
 cache[5416] = decodeString(-6818, -32088);
 cache[5417] = decodeString(-6817, -32393);
 cache[5418] = decodeString(-6820, 1608);
 cache[5419] = decodeString(-6819, 27182);
 cache[5420] = decodeString(-6822, 9521);
 cache[5421] = decodeString(-6821, 30886);
 cache[5422] = decodeString(-6824, 17830);
 cache[5423] = decodeString(-6823, 9881);
 cache[5424] = decodeString(-6842, 13830);
 cache[5425] = decodeString(-6841, 709);
 cache[5426] = decodeString(-6844, 1143);
 cache[5427] = decodeString(-6843, 29812);
 cache[5428] = decodeString(-6846, -6363);
 cache[5429] = decodeString(-6845, -7825);
 cache[5430] = decodeString(-6848, -10321);
 cache[5431] = decodeString(-6847, 22089);
 cache[5432] = decodeString(-6834, 15490);
 cache[5433] = decodeString(-6833, -32108);
 cache[5434] = decodeString(-6836, 7819);
 cache[5435] = decodeString(-6835, 6416);
 cache[5436] = decodeString(-6838, -11608);
 cache[5437] = decodeString(-6837, 30022);
 cache[5438] = decodeString(-6840, -20541);
 cache[5439] = decodeString(-6839, -16179);
 cache[5440] = decodeString(-6858, -27791);
 cache[5441] = decodeString(-6857, 31636);
 cache[5442] = decodeString(-6860, -26560);
 cache[5443] = decodeString(-6859, -21100);
 cache[5444] = decodeString(-6862, 18833);
 cache[5445] = decodeString(-6861, 7149);
 cache[5446] = decodeString(-6864, 25348);
 cache[5447] = decodeString(-6863, -4409);
 cache[5448] = decodeString(-6850, 6189);
 cache[5449] = decodeString(-6849, -27485);
 cache[5450] = decodeString(-6852, 21950);
 cache[5451] = decodeString(-6851, -13481);
 cache[5452] = decodeString(-6854, 14190);
 cache[5453] = decodeString(-6853, -32255);
 cache[5454] = decodeString(-6856, -6391);
 cache[5455] = decodeString(-6855, -25157);
 cache[5456] = decodeString(-6874, -22728);
 cache[5457] = decodeString(-6873, 1818);
 cache[5458] = decodeString(-6876, -13758);
 cache[5459] = decodeString(-6875, -20327);
 cache[5460] = decodeString(-6878, 14619);
 cache[5461] = decodeString(-6877, -12365);
 cache[5462] = decodeString(-6880, -14803);
 cache[5463] = decodeString(-6879, -9944);
 cache[5464] = decodeString(-6866, -5961);
 cache[5465] = decodeString(-6865, -3388);
 cache[5466] = decodeString(-6868, 946);
 cache[5467] = decodeString(-6867, -17575);
 cache[5468] = decodeString(-6870, 13760);
 cache[5469] = decodeString(-6869, 14736);
 cache[5470] = decodeString(-6872, -18159);
 cache[5471] = decodeString(-6871, -4843);
 cache[5472] = decodeString(-6890, -21744);
 cache[5473] = decodeString(-6889, 5069);
 cache[5474] = decodeString(-6892, -20635);
 cache[5475] = decodeString(-6891, 22165);
 cache[5476] = decodeString(-6894, 19332);
 cache[5477] = decodeString(-6893, -10033);
 cache[5478] = decodeString(-6896, 19879);
 cache[5479] = decodeString(-6895, 18924);
 cache[5480] = decodeString(-6882, -30702);
 cache[5481] = decodeString(-6881, -14985);
 cache[5482] = decodeString(-6884, 26371);
 cache[5483] = decodeString(-6883, 27927);
 cache[5484] = decodeString(-6886, 9787);
 cache[5485] = decodeString(-6885, -19250);
 cache[5486] = decodeString(-6888, 2462);
 cache[5487] = decodeString(-6887, -8733);
 cache[5488] = decodeString(-6906, -16486);
 cache[5489] = decodeString(-6905, 22207);
 cache[5490] = decodeString(-6908, -32686);
 cache[5491] = decodeString(-6907, -106);
 cache[5492] = decodeString(-6910, -13952);
 cache[5493] = decodeString(-6909, -11006);
 cache[5494] = decodeString(-6912, 15145);
 cache[5495] = decodeString(-6911, -26570);
 cache[5496] = decodeString(-6898, -4087);
 cache[5497] = decodeString(-6897, 31095);
 cache[5498] = decodeString(-6900, 15987);
 cache[5499] = decodeString(-6899, 19211);
 cache[5500] = decodeString(-6902, -819);
 cache[5501] = decodeString(-6901, 16767);
 cache[5502] = decodeString(-6904, -2286);
 cache[5503] = decodeString(-6903, -17477);
 cache[5504] = decodeString(-6666, 12775);
 cache[5505] = decodeString(-6665, 15724);
 cache[5506] = decodeString(-6668, -26333);
 cache[5507] = decodeString(-6667, -15003);
 cache[5508] = decodeString(-6670, -29465);
 cache[5509] = decodeString(-6669, 4092);
 cache[5510] = decodeString(-6672, -142);
 cache[5511] = decodeString(-6671, 22460);
 cache[5512] = decodeString(-6658, -6908);
 cache[5513] = decodeString(-6657, -2108);
 cache[5514] = decodeString(-6660, 18067);
 cache[5515] = decodeString(-6659, -1508);
 cache[5516] = decodeString(-6662, 6385);
 cache[5517] = decodeString(-6661, 19009);
 cache[5518] = decodeString(-6664, -27492);
 cache[5519] = decodeString(-6663, 12063);
 cache[5520] = decodeString(-6682, 17579);
 cache[5521] = decodeString(-6681, -16821);
 cache[5522] = decodeString(-6684, 31105);
 cache[5523] = decodeString(-6683, -29465);
 cache[5524] = decodeString(-6686, -580);
 cache[5525] = decodeString(-6685, 28015);
 cache[5526] = decodeString(-6688, 693);
 cache[5527] = decodeString(-6687, -10426);
 cache[5528] = decodeString(-6674, 3434);
 cache[5529] = decodeString(-6673, 4405);
 cache[5530] = decodeString(-6676, -32337);
 cache[5531] = decodeString(-6675, 2209);
 cache[5532] = decodeString(-6678, 31758);
 cache[5533] = decodeString(-6677, -20053);
 cache[5534] = decodeString(-6680, -17081);
 cache[5535] = decodeString(-6679, 10407);
 cache[5536] = decodeString(-6698, -29636);
 cache[5537] = decodeString(-6697, -22993);
 cache[5538] = decodeString(-6700, 19679);
 cache[5539] = decodeString(-6699, 15653);
 cache[5540] = decodeString(-6702, 32089);
 cache[5541] = decodeString(-6701, -21962);
 cache[5542] = decodeString(-6704, -12481);
 cache[5543] = decodeString(-6703, 25833);
 cache[5544] = decodeString(-6690, 14684);
 cache[5545] = decodeString(-6689, 29678);
 cache[5546] = decodeString(-6692, 8396);
 cache[5547] = decodeString(-6691, -15855);
 cache[5548] = decodeString(-6694, 9635);
 cache[5549] = decodeString(-6693, -31319);
 cache[5550] = decodeString(-6696, 22409);
 cache[5551] = decodeString(-6695, -17872);
 cache[5552] = decodeString(-6714, 5775);
 cache[5553] = decodeString(-6713, 3363);
 cache[5554] = decodeString(-6716, -4230);
 cache[5555] = decodeString(-6715, 27476);
 cache[5556] = decodeString(-6718, -17867);
 cache[5557] = decodeString(-6717, -11343);
 cache[5558] = decodeString(-6720, 10005);
 cache[5559] = decodeString(-6719, -35);
 cache[5560] = decodeString(-6706, 11060);
 cache[5561] = decodeString(-6705, -11172);
 cache[5562] = decodeString(-6708, -2132);
 cache[5563] = decodeString(-6707, 28576);
 cache[5564] = decodeString(-6710, 21537);
 cache[5565] = decodeString(-6709, -24432);
 cache[5566] = decodeString(-6712, 26257);
 cache[5567] = decodeString(-6711, 19049);
 cache[5568] = decodeString(-6730, 18462);
 cache[5569] = decodeString(-6729, -8021);
 cache[5570] = decodeString(-6732, -15167);
 cache[5571] = decodeString(-6731, -2707);
 cache[5572] = decodeString(-6734, 16797);
 cache[5573] = decodeString(-6733, -13364);
 cache[5574] = decodeString(-6736, 16544);
 cache[5575] = decodeString(-6735, 10105);
 cache[5576] = decodeString(-6722, -7757);
 cache[5577] = decodeString(-6721, 7552);
 cache[5578] = decodeString(-6724, 32714);
 cache[5579] = decodeString(-6723, -26982);
 cache[5580] = decodeString(-6726, -6524);
 cache[5581] = decodeString(-6725, -21400);
 cache[5582] = decodeString(-6728, 9090);
 cache[5583] = decodeString(-6727, 22554);
 cache[5584] = decodeString(-6746, -8397);
 cache[5585] = decodeString(-6745, -2834);
 cache[5586] = decodeString(-6748, -12443);
 cache[5587] = decodeString(-6747, -27825);
 cache[5588] = decodeString(-6750, 20320);
 cache[5589] = decodeString(-6749, 24742);
 cache[5590] = decodeString(-6752, 9583);
 cache[5591] = decodeString(-6751, 17619);
 cache[5592] = decodeString(-6738, 29680);
 cache[5593] = decodeString(-6737, 29299);
 cache[5594] = decodeString(-6740, 32372);
 cache[5595] = decodeString(-6739, 10774);
 cache[5596] = decodeString(-6742, 12580);
 cache[5597] = decodeString(-6741, 32617);
 cache[5598] = decodeString(-6744, -9609);
 cache[5599] = decodeString(-6743, 20604);
 cache[5600] = decodeString(-6762, 20135);
 cache[5601] = decodeString(-6761, 14912);
 cache[5602] = decodeString(-6764, 7208);
 cache[5603] = decodeString(-6763, -5912);
 cache[5604] = decodeString(-6766, 11963);
 cache[5605] = decodeString(-6765, 27619);
 cache[5606] = decodeString(-6768, 11789);
 cache[5607] = decodeString(-6767, 17862);
 cache[5608] = decodeString(-6754, 2211);
 cache[5609] = decodeString(-6753, 30835);
 cache[5610] = decodeString(-6756, 12765);
 cache[5611] = decodeString(-6755, 7617);
 cache[5612] = decodeString(-6758, 22964);
 cache[5613] = decodeString(-6757, 463);
 cache[5614] = decodeString(-6760, 6849);
 cache[5615] = decodeString(-6759, -6086);
 cache[5616] = decodeString(-6778, -23946);
 cache[5617] = decodeString(-6777, 29589);
 cache[5618] = decodeString(-6780, 32642);
 cache[5619] = decodeString(-6779, -20708);
 cache[5620] = decodeString(-6782, 2421);
 cache[5621] = decodeString(-6781, -21849);
 cache[5622] = decodeString(-6784, -22022);
 cache[5623] = decodeString(-6783, 11479);
 cache[5624] = decodeString(-6770, 17938);
 cache[5625] = decodeString(-6769, -3412);
 cache[5626] = decodeString(-6772, 7756);
 cache[5627] = decodeString(-6771, 14955);
 cache[5628] = decodeString(-6774, -15853);
 cache[5629] = decodeString(-6773, -28150);
 cache[5630] = decodeString(-6776, 30133);
 cache[5631] = decodeString(-6775, 19274);
 cache[5632] = decodeString(-6538, -23107);
 cache[5633] = decodeString(-6537, 3173);
 cache[5634] = decodeString(-6540, 26315);
 cache[5635] = decodeString(-6539, -26897);
 cache[5636] = decodeString(-6542, -32411);
 cache[5637] = decodeString(-6541, -20102);
 cache[5638] = decodeString(-6544, -31605);
 cache[5639] = decodeString(-6543, 8400);
 cache[5640] = decodeString(-6530, -31758);
 cache[5641] = decodeString(-6529, -25222);
 cache[5642] = decodeString(-6532, 22572);
 cache[5643] = decodeString(-6531, 5463);
 cache[5644] = decodeString(-6534, 23972);
 cache[5645] = decodeString(-6533, 845);
 cache[5646] = decodeString(-6536, -7418);
 cache[5647] = decodeString(-6535, 19189);
 cache[5648] = decodeString(-6554, -6712);
 cache[5649] = decodeString(-6553, 14374);
 cache[5650] = decodeString(-6556, -9993);
 cache[5651] = decodeString(-6555, 2076);
 cache[5652] = decodeString(-6558, 3963);
 cache[5653] = decodeString(-6557, 25737);
 cache[5654] = decodeString(-6560, 20529);
 cache[5655] = decodeString(-6559, 25153);
 cache[5656] = decodeString(-6546, -26844);
 cache[5657] = decodeString(-6545, -23634);
 cache[5658] = decodeString(-6548, 9971);
 cache[5659] = decodeString(-6547, -24153);
 cache[5660] = decodeString(-6550, -2456);
 cache[5661] = decodeString(-6549, -8123);
 cache[5662] = decodeString(-6552, 30829);
 cache[5663] = decodeString(-6551, -4563);
 cache[5664] = decodeString(-6570, -9596);
 cache[5665] = decodeString(-6569, -29032);
 cache[5666] = decodeString(-6572, -6057);
 cache[5667] = decodeString(-6571, -26877);
 cache[5668] = decodeString(-6574, 31401);
 cache[5669] = decodeString(-6573, 31922);
 cache[5670] = decodeString(-6576, -17641);
 cache[5671] = decodeString(-6575, 29008);
 cache[5672] = decodeString(-6562, 29030);
 cache[5673] = decodeString(-6561, 30080);
 cache[5674] = decodeString(-6564, -10314);
 cache[5675] = decodeString(-6563, -24229);
 cache[5676] = decodeString(-6566, -4045);
 cache[5677] = decodeString(-6565, -10552);
 cache[5678] = decodeString(-6568, 15973);
 cache[5679] = decodeString(-6567, 2088);
 cache[5680] = decodeString(-6586, 19793);
 cache[5681] = decodeString(-6585, -3143);
 cache[5682] = decodeString(-6588, 20175);
 cache[5683] = decodeString(-6587, 19954);
 cache[5684] = decodeString(-6590, 13366);
 cache[5685] = decodeString(-6589, -14271);
 cache[5686] = decodeString(-6592, 14563);
 cache[5687] = decodeString(-6591, -20466);
 cache[5688] = decodeString(-6578, -28640);
 cache[5689] = decodeString(-6577, -2002);
 cache[5690] = decodeString(-6580, 7077);
 cache[5691] = decodeString(-6579, -16794);
 cache[5692] = decodeString(-6582, -26076);
 cache[5693] = decodeString(-6581, 18545);
 cache[5694] = decodeString(-6584, -17014);
 cache[5695] = decodeString(-6583, 13387);
 cache[5696] = decodeString(-6602, -6069);
 cache[5697] = decodeString(-6601, 19152);
 cache[5698] = decodeString(-6604, 4531);
 cache[5699] = decodeString(-6603, -30567);
 cache[5700] = decodeString(-6606, -19463);
 cache[5701] = decodeString(-6605, -1805);
 cache[5702] = decodeString(-6608, 28737);
 cache[5703] = decodeString(-6607, 30563);
 cache[5704] = decodeString(-6594, 4335);
 cache[5705] = decodeString(-6593, 9315);
 cache[5706] = decodeString(-6596, -19883);
 cache[5707] = decodeString(-6595, -8269);
 cache[5708] = decodeString(-6598, 16807);
 cache[5709] = decodeString(-6597, 25512);
 cache[5710] = decodeString(-6600, -13511);
 cache[5711] = decodeString(-6599, -8864);
 cache[5712] = decodeString(-6618, -9802);
 cache[5713] = decodeString(-6617, -11399);
 cache[5714] = decodeString(-6620, 26425);
 cache[5715] = decodeString(-6619, -26142);
 cache[5716] = decodeString(-6622, -26385);
 cache[5717] = decodeString(-6621, 16561);
 cache[5718] = decodeString(-6624, 25603);
 cache[5719] = decodeString(-6623, 16914);
 cache[5720] = decodeString(-6610, -75);
 cache[5721] = decodeString(-6609, -6359);
 cache[5722] = decodeString(-6612, 26586);
 cache[5723] = decodeString(-6611, 14178);
 cache[5724] = decodeString(-6614, -4161);
 cache[5725] = decodeString(-6613, -8927);
 cache[5726] = decodeString(-6616, -29363);
 cache[5727] = decodeString(-6615, -22241);
 cache[5728] = decodeString(-6634, -19191);
 cache[5729] = decodeString(-6633, -6818);
 cache[5730] = decodeString(-6636, -9548);
 cache[5731] = decodeString(-6635, 14359);
 cache[5732] = decodeString(-6638, -851);
 cache[5733] = decodeString(-6637, -11030);
 cache[5734] = decodeString(-6640, 9172);
 cache[5735] = decodeString(-6639, 3611);
 cache[5736] = decodeString(-6626, -19497);
 cache[5737] = decodeString(-6625, -9450);
 cache[5738] = decodeString(-6628, -5349);
 cache[5739] = decodeString(-6627, 28357);
 cache[5740] = decodeString(-6630, 27475);
 cache[5741] = decodeString(-6629, 15785);
 cache[5742] = decodeString(-6632, 20136);
 cache[5743] = decodeString(-6631, -14);
 cache[5744] = decodeString(-6650, 32043);
 cache[5745] = decodeString(-6649, 6081);
 cache[5746] = decodeString(-6652, 28202);
 cache[5747] = decodeString(-6651, 21009);
 cache[5748] = decodeString(-6654, 8974);
 cache[5749] = decodeString(-6653, -17876);
 cache[5750] = decodeString(-6656, 27336);
 cache[5751] = decodeString(-6655, -18155);
 cache[5752] = decodeString(-6642, -23997);
 cache[5753] = decodeString(-6641, -27049);
 cache[5754] = decodeString(-6644, -20814);
 cache[5755] = decodeString(-6643, 24697);
 cache[5756] = decodeString(-6646, -5415);
 cache[5757] = decodeString(-6645, 5331);
 cache[5758] = decodeString(-6648, 9348);
 cache[5759] = decodeString(-6647, -10457);
 cache[5760] = decodeString(-6410, 6252);
 cache[5761] = decodeString(-6409, -8777);
 cache[5762] = decodeString(-6412, -26804);
 cache[5763] = decodeString(-6411, 14925);
 cache[5764] = decodeString(-6414, 32700);
 cache[5765] = decodeString(-6413, -9539);
 cache[5766] = decodeString(-6416, -20668);
 cache[5767] = decodeString(-6415, -28439);
 cache[5768] = decodeString(-6402, -17911);
 cache[5769] = decodeString(-6401, 1824);
 cache[5770] = decodeString(-6404, -3997);
 cache[5771] = decodeString(-6403, -31299);
 cache[5772] = decodeString(-6406, -32128);
 cache[5773] = decodeString(-6405, 6978);
 cache[5774] = decodeString(-6408, 12107);
 cache[5775] = decodeString(-6407, 20443);
 cache[5776] = decodeString(-6426, -12365);
 cache[5777] = decodeString(-6425, 11215);
 cache[5778] = decodeString(-6428, -11145);
 cache[5779] = decodeString(-6427, -13948);
 cache[5780] = decodeString(-6430, 30789);
 cache[5781] = decodeString(-6429, -27245);
 cache[5782] = decodeString(-6432, 17661);
 cache[5783] = decodeString(-6431, 4530);
 cache[5784] = decodeString(-6418, -2684);
 cache[5785] = decodeString(-6417, -26824);
 cache[5786] = decodeString(-6420, 12402);
 cache[5787] = decodeString(-6419, 20317);
 cache[5788] = decodeString(-6422, -15062);
 cache[5789] = decodeString(-6421, -24017);
 cache[5790] = decodeString(-6424, -23756);
 cache[5791] = decodeString(-6423, -24459);
 cache[5792] = decodeString(-6442, -26979);
 cache[5793] = decodeString(-6441, 11805);
 cache[5794] = decodeString(-6444, -30361);
 cache[5795] = decodeString(-6443, -3492);
 cache[5796] = decodeString(-6446, 20742);
 cache[5797] = decodeString(-6445, -6989);
 cache[5798] = decodeString(-6448, -10438);
 cache[5799] = decodeString(-6447, -12799);
 cache[5800] = decodeString(-6434, -9580);
 cache[5801] = decodeString(-6433, 27639);
 cache[5802] = decodeString(-6436, 12023);
 cache[5803] = decodeString(-6435, -13204);
 cache[5804] = decodeString(-6438, 12019);
 cache[5805] = decodeString(-6437, 441);
 cache[5806] = decodeString(-6440, 25175);
 cache[5807] = decodeString(-6439, 22646);
 cache[5808] = decodeString(-6458, -21435);
 cache[5809] = decodeString(-6457, 10432);
 cache[5810] = decodeString(-6460, -8854);
 cache[5811] = decodeString(-6459, 2374);
 cache[5812] = decodeString(-6462, 8909);
 cache[5813] = decodeString(-6461, -28308);
 cache[5814] = decodeString(-6464, -7418);
 cache[5815] = decodeString(-6463, 26650);
 cache[5816] = decodeString(-6450, -756);
 cache[5817] = decodeString(-6449, 15407);
 cache[5818] = decodeString(-6452, 19473);
 cache[5819] = decodeString(-6451, -13541);
 cache[5820] = decodeString(-6454, 13592);
 cache[5821] = decodeString(-6453, -23648);
 cache[5822] = decodeString(-6456, -20504);
 cache[5823] = decodeString(-6455, 29993);
 cache[5824] = decodeString(-6474, 224);
 cache[5825] = decodeString(-6473, 32481);
 cache[5826] = decodeString(-6476, -25853);
 cache[5827] = decodeString(-6475, -11568);
 cache[5828] = decodeString(-6478, -5534);
 cache[5829] = decodeString(-6477, 27763);
 cache[5830] = decodeString(-6480, 11873);
 cache[5831] = decodeString(-6479, 10500);
 cache[5832] = decodeString(-6466, -16488);
 cache[5833] = decodeString(-6465, 9051);
 cache[5834] = decodeString(-6468, -2941);
 cache[5835] = decodeString(-6467, 1568);
 cache[5836] = decodeString(-6470, 20854);
 cache[5837] = decodeString(-6469, -18294);
 cache[5838] = decodeString(-6472, -12236);
 cache[5839] = decodeString(-6471, -10794);
 cache[5840] = decodeString(-6490, 24697);
 cache[5841] = decodeString(-6489, -17131);
 cache[5842] = decodeString(-6492, 24397);
 cache[5843] = decodeString(-6491, -16724);
 cache[5844] = decodeString(-6494, 24673);
 cache[5845] = decodeString(-6493, 18830);
 cache[5846] = decodeString(-6496, -12049);
 cache[5847] = decodeString(-6495, -25428);
 cache[5848] = decodeString(-6482, -4168);
 cache[5849] = decodeString(-6481, -28079);
 cache[5850] = decodeString(-6484, -5697);
 cache[5851] = decodeString(-6483, 31212);
 cache[5852] = decodeString(-6486, -31674);
 cache[5853] = decodeString(-6485, 6719);
 cache[5854] = decodeString(-6488, -27758);
 cache[5855] = decodeString(-6487, -12511);
 cache[5856] = decodeString(-6506, 12627);
 cache[5857] = decodeString(-6505, -26133);
 cache[5858] = decodeString(-6508, 13647);
 cache[5859] = decodeString(-6507, -7930);
 cache[5860] = decodeString(-6510, 22654);
 cache[5861] = decodeString(-6509, 27017);
 cache[5862] = decodeString(-6512, -23045);
 cache[5863] = decodeString(-6511, -30105);
 cache[5864] = decodeString(-6498, 27625);
 cache[5865] = decodeString(-6497, -6432);
 cache[5866] = decodeString(-6500, 7641);
 cache[5867] = decodeString(-6499, -27070);
 cache[5868] = decodeString(-6502, 7892);
 cache[5869] = decodeString(-6501, 31235);
 cache[5870] = decodeString(-6504, 8575);
 cache[5871] = decodeString(-6503, -21657);
 cache[5872] = decodeString(-6522, 14750);
 cache[5873] = decodeString(-6521, -26463);
 cache[5874] = decodeString(-6524, 15290);
 cache[5875] = decodeString(-6523, -6805);

  }

  private static Class loadClass(long cn, long cacheIndex) {
    Class c = null;
    int index = ArgPacker.decodeEntry(cn, cacheIndex);
    Object obj = ArgPacker.cache[index];

    try {
      if (obj instanceof String) {
        String cname = decodedCache[index];
        c = Class.forName(cname);
        ArgPacker.cache[index] = c;
        return c;
      }
    } catch (Exception e) {
      throw new RuntimeException(e.toString());
    }

    c = (Class) obj;
    return c;
  }

  private static Field findDeclaredField(Class reqClass, String fieldName, Class fieldType) {
    Field[] fields = reqClass.getDeclaredFields();

    for (int i = 0; i < fields.length; i++) {
      if (fields[i].getName().equals(fieldName) && fields[i].getType() == fieldType)
        return fields[i];
    }

    return null;
  }

  private static Field findField(Class reqClass, String fieldName, Class fieldType) {
    Field method = findDeclaredField(reqClass, fieldName, fieldType);

    if (method != null)
      return method;

    Class[] interfaces = reqClass.getInterfaces();

    if (interfaces != null) {
      for (int i = 0; i < interfaces.length; i++) {
        method = findField(interfaces[i], fieldName, fieldType);

        if (method != null)
          return method;
      }
    }

    return null;
  }

  // Entry layout: owner class code, field name, field type code, separated by '\b'.
  public static Field resolveField(long cn, long cacheIndex) {
    int index = ArgPacker.decodeEntry(cn, cacheIndex);
    Object obj = ArgPacker.cache[index];

    if (obj instanceof String) {
      String encoded = decodedCache[index];
      int codeStart = 0;
      int codeEnd = encoded.indexOf(8);
      long code = Long.parseLong(encoded.substring(codeStart, codeEnd), 36);
      Class reqClass = loadClass(code, 0l);
      codeStart = codeEnd + 1;
      codeEnd = encoded.indexOf(8, codeStart);
      String fieldName = encoded.substring(codeStart, codeEnd);
      codeStart = codeEnd + 1;
      long fieldTypeCode = Long.parseLong(encoded.substring(codeStart), 36);
      Class fieldType = loadClass(fieldTypeCode, 0l);
      Class currentClass = reqClass;
      Field method;

      while (true) {

        method = findDeclaredField(currentClass, fieldName, fieldType);

        if (method != null) {
          ArgPacker.cache[index] = method;
          return method;
        }

        Class[] interfaces = currentClass.getInterfaces();

        if (interfaces != null) {
          for (int i = 0; i < interfaces.length; i++) {
            method = findField(interfaces[i], fieldName, fieldType);

            if (method != null) {
              ArgPacker.cache[index] = method;
              return method;
            }
          }
        }

        if (currentClass.getName().equals("java.lang.Object"))
          break;

        currentClass = currentClass.getSuperclass();

        if (currentClass == null) {
          currentClass = loadClass(121049394375718l, 0l);
        }
      }

      StringBuffer msg = new StringBuffer();
      msg.append("NoSuchFieldException in ").append(reqClass.getName());
      msg.append(' ').append(fieldType.getName()).append(' ').append(fieldName);
      throw new RuntimeException(msg.toString());
    }

    return (Field) obj;
  }

  private static Method findDeclaredMethod(Class reqClass, String methodName, Class returnType,
                                           int numArgs, Class[] argTypes) {
    Method[] methods = reqClass.getDeclaredMethods();

    for (int i = 0; i < methods.length; i++) {
      Method method = methods[i];

      if (method.getName().equals(methodName) && method.getReturnType() == returnType) {
        Class[] paramTypes = method.getParameterTypes();

        if (paramTypes.length == numArgs) {
          boolean found = true;

          for (int j = 0; j < numArgs; j++) {
            if (paramTypes[j] != argTypes[j]) {
              found = false;
              break;
            }
          }

          if (found)
            return method;
        }
      }
    }

    return null;
  }

  private static Method findMethod(Class reqClass, String methodName, Class returnType,
                                   int numArgs, Class[] argTypes) {
    Method method = findDeclaredMethod(reqClass, methodName, returnType, numArgs, argTypes);

    if (method != null)
      return method;

    Class[] interfaces = reqClass.getInterfaces();

    if (interfaces != null) {
      for (int i = 0; i < interfaces.length; i++) {
        method = findMethod(interfaces[i], methodName, returnType, numArgs, argTypes);

        if (method != null)
          return method;
      }
    }

    return null;
  }

  // Entry layout: owner class code, method name, argument type codes, return type code,
  // each followed by '\b'.
  public static Method resolveMethod(long cn, long cacheIndex) {
    int index = ArgPacker.decodeEntry(cn, cacheIndex);
    Object obj = ArgPacker.cache[index];

    if (obj instanceof String) {
      String encoded = decodedCache[index];
      int codeStart = 0;
      int codeEnd = encoded.indexOf(8);
      long code = Long.parseLong(encoded.substring(codeStart, codeEnd), 36);
      Class reqClass = loadClass(code, 0l);
      codeStart = codeEnd + 1;
      codeEnd = encoded.indexOf(8, codeStart);
      String methodName = encoded.substring(codeStart, codeEnd);
      codeStart = codeEnd;
      int numArgs = -1;

      do {
        numArgs++;
        codeStart++;
      } while ((codeStart = encoded.indexOf(8, codeStart)) > -1);

      numArgs--;
      Class[] argTypes = new Class[numArgs];
      Class returnType = null;
      codeEnd++;

      for (int i = 0; i < numArgs + 1; i++) {
        codeStart = encoded.indexOf(8, codeEnd);
        code = Long.parseLong(encoded.substring(codeEnd, codeStart), 36);
        returnType = loadClass(code, 0l);

        if (i < numArgs)
          argTypes[i] = returnType;

        codeEnd = codeStart + 1;
      }

      Method method;
      Class currentClass = reqClass;

      while (true) {
        method = findDeclaredMethod(currentClass, methodName, returnType, numArgs, argTypes);

        if (method != null) {
          ArgPacker.cache[index] = method;
          return method;
        }

        if (currentClass.getName().equals("java.lang.Object"))
          break;

        currentClass = currentClass.getSuperclass();

        if (currentClass == null) {
          currentClass = loadClass(121049394375718l, 0l);
        }
      }

      currentClass = reqClass;

      while (true) {
        Class[] interfaces = currentClass.getInterfaces();

        if (interfaces != null) {
          for (int i = 0; i < interfaces.length; i++) {
            method = findMethod(interfaces[i], methodName, returnType, numArgs, argTypes);

            if (method != null) {
              ArgPacker.cache[index] = method;
              return method;
            }
          }
        }

        if (currentClass.getName().equals("java.lang.Object"))
          break;

        currentClass = currentClass.getSuperclass();

        if (currentClass == null) {
          currentClass = loadClass(121049394375718l, 0l);
        }
      }

      StringBuffer msg = new StringBuffer();
      msg.append("NoSuchMethodException in ").append(reqClass.getName());
      msg.append(' ').append(returnType.getName()).append(' ').append(methodName).append('(');

      for (int i = 0; i < numArgs; i++) {
        msg.append(argTypes[i].getName());

        if (i + 1 < numArgs)
          msg.append(", ");
      }

      msg.append(')');
      throw new RuntimeException(msg.toString());
    }

    return (Method) obj;
  }

  public static Object[] packArgs(Object a1) {
    Object[] ret = { a1 };
    return ret;
  }

  public static Object[] packArgs(long a1, Object a2) {
    Object[] ret = { a1, a2 };
    return ret;
  }

  public static Object[] packArgs(long a1) {
    Object[] ret = {a1};
    return ret;
  }

  public static Object[] noArgs() {
    Object[] ret = {};
    return ret;
  }

  public static Object[] packArgs(Object a1, Object a2) {
    Object[] ret = { a1, a2 };
    return ret;
  }

  public static Object[] packArgs(int a1) {
    Object[] ret = { a1 };
    return ret;
  }

  public static Object[] packArgs(boolean a1) {
    Object[] ret = { a1 };
    return ret;
  }

  public static Object[] pack(Object a1, Object a2, Object a3, long a4, Object a5, Object a6) {
    Object[] ret = { a1, a2, a3, a4, a5, a6 };
    return ret;
  }

  public static Object[] packArgs(Object a1, Object a2, Object a3, long a4) {
    Object[] ret = { a1, a2, a3, a4 };
    return ret;
  }

  public static Object[] packArgs(Object a1, long a2) {
    Object[] ret = { a1, a2 };
    return ret;
  }

  public static Object[] packArgs(Object a1, Object a2, long a3) {
    Object[] ret = { a1, a2, a3};
    return ret;
  }

  public static Object[] packArgs(short a1, char a2, int a3) {
    Object[] ret = { a1, a2, a3 };
    return ret;
  }

  public static Object[] packArgs(long a1, short a2, char a3, int a4) {
    Object[] ret = { a1, a2, a3, a4 };
    return ret;
  }

  public static Object[] packArgs(short a1, char a2, int a3, Object a4, Object a5) {
    Object[] ret = { a1, a2, a3, a4, a5 };
    return ret;
  }

  public static Object[] packArgs(short a1, char a2, Object a3, int a4) {
    Object[] ret = { a1, a2, a3, a4 };
    return ret;
  }

  public static Object[] packArgs(short a1, char a2, int a3, Object a4) {
    Object[] ret = { a1, a2, a3, a4 };
    return ret;
  }

  public static Object[] packArgs(Object a1, long a2, Object a3) {
    Object[] ret = { a1, a2, a3};
    return ret;
  }

  public static Object[] packArgs(short a1, char a2, int a3, boolean a4) {
    Object[] ret = { a1, a2, a3, a4 };
    return ret;
  }

  public static Object[] packArgs(Object a1, boolean a2) {
    Object[] ret = { a1, a2};
    return ret;
  }

  public static Object[] packArgs(Object a1, Object a2, long a3, Object a4) {
    Object[] ret = { a1, a2, a3, a4 };
    return ret;
  }

  public static Object[] packArgs(Object a1, int a2, Object a3) {
    Object[] ret = { a1, a2, a3};
    return ret;
  }

  public static Object[] packArgs(short a1, Object a2, char a3, Object a4, int a5) {
    Object[] ret = { a1, a2, a3, a4, a5 };
    return ret;
  }

  public static Object[] packArgs(long a1, Object a2, Object a3) {
    Object[] ret = { a1, a2, a3};
    return ret;
  }

  public static Object[] packArgs(short a1, char a2, Object a3, Object a4, Object a5, int a6, Object a7) {
    Object[] ret = { a1, a2, a3, a4, a5, a6, a7 };
    return ret;
  }

  public static Object[] packArgs(short a1, Object a2, char a3, int a4) {
    Object[] ret = { a1, a2, a3, a4 };
    return ret;
  }

  public static Object[] packArgs(Object a1, long a2, Object a3, Object a4) {
    Object[] ret = { a1, a2, a3, a4 };
    return ret;
  }

  public static Object[] packArgs(long a1, Object a2, long a3) {
    Object[] ret = { a1, a2, a3 };
    return ret;
  }

  public static Object[] packArgs(long a1, boolean a2) {
    Object[] ret = { a1, a2 };
    return ret;
  }

  public static Object[] pack(Object a1, Object a2, long a3, Object a4, Object a5) {
    Object[] ret = { a1, a2, a3, a4, a5 };
    return ret;
  }

  public static Object[] pack(Object a1, boolean a2, boolean a3, long a4) {
    Object[] ret = { a1, a2, a3, a4 };
    return ret;
  }

  public static Object[] packArgs(short a1, Object a2, char a3, int a4, Object a5, Object a6, Object a7) {
    Object[] ret = { a1, a2, a3, a4, a5, a6, a7 };
    return ret;
  }

  public static Object[] packArgs(Object a1, boolean a2, long a3) {
    Object[] ret = { a1, a2, a3};
    return ret;
  }

  public static Object[] packArgs(boolean a1, long a2) {
    Object[] ret = { a1, a2 };
    return ret;
  }

  public static Object[] packArgs(short a1, char a2, Object a3, int a4, Object a5) {
    Object[] ret = { a1, a2, a3, a4, a5 };
    return ret;
  }

  public static Object[] packArgs(Object a1, short a2, Object a3, char a4, Object a5, Object a6, Object a7, int a8) {
    Object[] ret = { a1, a2, a3, a4, a5, a6, a7, a8 };
    return ret;
  }

  public static Object[] packArgs(long a1, boolean a2, Object a3) {
    Object[] ret = { a1, a2, a3};
    return ret;
  }

  public static Object[] packArgs(int a1, int a2) {
    Object[] ret = { a1, a2 };
    return ret;
  }

  public static Object[] packArgs(long a1, Object a2, boolean a3) {
    Object[] ret = { a1, a2, a3};
    return ret;
  }

  public static Object[] packArgs(Object a1, long a2, boolean a3, boolean a4) {
    Object[] ret = { a1, a2, a3, a4 };
    return ret;
  }

  public static Object[] packArgs(Object a1, short a2, char a3, int a4) {
    Object[] ret = { a1, a2, a3, a4 };
    return ret;
  }

  public static Object[] packArgs(short a1, char a2, Object a3, Object a4, int a5, Object a6) {
    Object[] ret = { a1, a2, a3, a4, a5, a6 };
    return ret;
  }

  public static Object[] packArgs(short a1, Object a2, int a3, char a4, Object a5, int a6, long a7) {
    Object[] ret = { a1, a2, a3, a4, a5, a6, a7 };
    return ret;
  }

  public static Object[] packArgs(short a1, Object a2, char a3, Object a4, Object a5, Object a6, int a7, Object a8, Object a9, long a10, boolean a11) {
    Object[] ret = { a1, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11 };
    return ret;
  }

  public static Object[] packArgs(short a1, Object a2, Object a3, char a4, int a5, int a6, Object a7, long a8, Object a9) {
    Object[] ret = { a1, a2, a3, a4, a5, a6, a7, a8, a9 };
    return ret;
  }

  public static Object[] packArgs(Object a1, long a2, Object a3, int a4, Object a5, long a6, Object a7, Object a8) {
    Object[] ret = { a1, a2, a3, a4, a5, a6, a7, a8 };
    return ret;
  }

  public static Object[] packArgs(Object a1, Object a2, Object a3, int a4, long a5) {
    Object[] ret = { a1, a2, a3, a4, a5 };
    return ret;
  }

  public static Object[] pack(Object a1, Object a2, boolean a3, long a4, Object a5) {
    Object[] ret = { a1, a2, a3, a4, a5 };
    return ret;
  }

  public static Object[] pack(Object a1, Object a2, Object a3, Object a4, short a5, char a6, Object a7, Object a8, int a9) {
    Object[] ret = { a1, a2, a3, a4, a5, a6, a7, a8, a9 };
    return ret;
  }

  public static Object[] packArgs(Object a1, short a2, char a3, Object a4, int a5) {
    Object[] ret = { a1, a2, a3, a4, a5 };
    return ret;
  }

  public static Object[] packArgs(long a1, Object a2, Object a3, Object a4) {
    Object[] ret = { a1, a2, a3, a4 };
    return ret;
  }

  public static Object[] packArgs(short a1, Object a2, Object a3, int a4, char a5, int a6) {
    Object[] ret = { a1, a2, a3, a4, a5, a6 };
    return ret;
  }

  public static Object[] pack(Object a1, Object a2, Object a3, Object a4, long a5, int a6) {
    Object[] ret = { a1, a2, a3, a4, a5, a6 };
    return ret;
  }

  public static Object[] packArgs(short a1, Object a2, Object a3, char a4, Object a5, int a6) {
    Object[] ret = { a1, a2, a3, a4, a5, a6 };
    return ret;
  }

  public static Object[] packArgs(Object a1, long a2, int a3) {
    Object[] ret = { a1, a2, a3};
    return ret;
  }

  public static Object[] pack(Object a1, Object a2, short a3, char a4, Object a5, int a6, Object a7) {
    Object[] ret = { a1, a2, a3, a4, a5, a6, a7 };
    return ret;
  }

  public static Object[] packArgs(Object a1, Object a2, long a3, int a4, Object a5, long a6, int a7) {
    Object[] ret = { a1, a2, a3, a4, a5, a6, a7 };
    return ret;
  }

  public static Object[] pack(Object a1, Object a2, long a3, int a4, Object a5, long a6, Object a7) {
    Object[] ret = { a1, a2, a3, a4, a5, a6, a7 };
    return ret;
  }

  public static Object[] pack(Object a1, Object a2, Object a3, Object a4, Object a5, long a6) {
    Object[] ret = { a1, a2, a3, a4, a5, a6 };
    return ret;
  }

  public static Object[] pack(Object a1, short a2, Object a3, char a4, int a5) {
    Object[] ret = { a1, a2, a3, a4, a5 };
    return ret;
  }

  public static Object[] packArgs(short a1, Object a2, char a3, Object a4, int a5, Object a6, Object a7, Object a8, Object a9) {
    Object[] ret = { a1, a2, a3, a4, a5, a6, a7, a8, a9 };
    return ret;
  }

  public static Object[] pack(short a1, char a2, boolean a3, int a4) {
    Object[] ret = { a1, a2, a3, a4 };
    return ret;
  }

  public static Object[] packArgs(boolean a1, boolean a2, boolean a3, int a4) {
    Object[] ret = { a1, a2, a3, a4 };
    return ret;
  }

  public static Object[] packArgs(Object a1, Object a2, Object a3, Object a4) {
    Object[] ret = { a1, a2, a3, a4 };
    return ret;
  }

  public static Object[] pack(Object a1, short a2, boolean a3, char a4, int a5) {
    Object[] ret = { a1, a2, a3, a4, a5 };
    return ret;
  }

  public static Object[] packArgs(short a1, char a2, int a3, Object a4, boolean a5) {
    Object[] ret = { a1, a2, a3, a4, a5 };
    return ret;
  }

  public static Object[] packArgs(Object a1, short a2, char a3, int a4, Object a5) {
    Object[] ret = { a1, a2, a3, a4, a5 };
    return ret;
  }

  public static Object[] pack(Object a1, Object a2, long a3, Object a4, Object a5, long a6) {
    Object[] ret = { a1, a2, a3, a4, a5, a6 };
    return ret;
  }

  public static Object[] packArgs(long a1, Object a2, Object a3, long a4, long a5, Object a6, Object a7, Object a8) {
    Object[] ret = { a1, a2, a3, a4, a5, a6, a7, a8 };
    return ret;
  }

  public static Object[] packArgs(Object a1, long a2, Object a3, long a4, Object a5, int a6, Object a7, Object a8, Object a9) {
    Object[] ret = { a1, a2, a3, a4, a5, a6, a7, a8, a9 };
    return ret;
  }

  public static Object[] pack(Object a1, Object a2, short a3, char a4, int a5) {
    Object[] ret = { a1, a2, a3, a4, a5 };
    return ret;
  }

  public static Object[] packArgs(Object a1, int a2) {
    Object[] ret = { a1, a2};
    return ret;
  }

  public static Object[] pack(Object a1, long a2, long a3, Object a4) {
    Object[] ret = { a1, a2, a3, a4 };
    return ret;
  }

  public static Object[] packArgs(short a1, Object a2, Object a3, char a4, int a5) {
    Object[] ret = { a1, a2, a3, a4, a5 };
    return ret;
  }

  public static Object[] packArgs(boolean a1, short a2, char a3, int a4) {
    Object[] ret = { a1, a2, a3, a4 };
    return ret;
  }

  public static Object[] packArgs(short a1, char a2, Object a3, Object a4, int a5) {
    Object[] ret = { a1, a2, a3, a4, a5 };
    return ret;
  }

  public static Object[] packArgs(Object a1, long a2, boolean a3) {
    Object[] ret = { a1, a2, a3 };
    return ret;
  }

  public static Object[] packArgs(Object a1, short a2, long a3, char a4, int a5) {
    Object[] ret = { a1, a2, a3, a4, a5 };
    return ret;
  }

  public static Object[] packArgs(short a1, Object a2, Object a3, char a4, int a5, Object a6, Object a7, Object a8) {
    Object[] ret = { a1, a2, a3, a4, a5, a6, a7, a8 };
    return ret;
  }

    /**
     * Boxes the given arguments, in order, into a new Object array.
     */
    public static Object[] pack(long a, Object b, Object c, boolean d, Object e, Object f, Object g) {
        return new Object[]{a, b, c, d, e, f, g};
    }

    public static Object[] pack(Object a, boolean b, long c, Object d, Object e) {
        return new Object[]{a, b, c, d, e};
    }

    public static Object[] pack(int a, long b) {
        return new Object[]{a, b};
    }

    public static Object[] pack(Object a, short b, char c, int d, Object e, int f, boolean g, boolean h) {
        return new Object[]{a, b, c, d, e, f, g, h};
    }

    public static Object[] pack(long a, Object b, short c, char d, int e) {
        return new Object[]{a, b, c, d, e};
    }

    public static Object[] pack(int a, Object b) {
        return new Object[]{a, b};
    }

    public static Object[] pack(Object a, Object b, long c, boolean d) {
        return new Object[]{a, b, c, d};
    }

    public static Object[] pack(boolean a, boolean b) {
        return new Object[]{a, b};
    }

    public static Object[] pack(Object a, short b, char c, Object d, Object e, long f, boolean g, int h) {
        return new Object[]{a, b, c, d, e, f, g, h};
    }

    public static Object[] pack(Object a, Object b, Object c, long d, Object e) {
        return new Object[]{a, b, c, d, e};
    }

    public static Object[] pack(long a, boolean b, boolean c) {
        return new Object[]{a, b, c};
    }

    public static Object[] pack(boolean a, boolean b, long c) {
        return new Object[]{a, b, c};
    }

    public static Object[] pack(Object a, boolean b, Object c, long d) {
        return new Object[]{a, b, c, d};
    }

    public static Object[] pack(Object a, Object b, long c, Object d, boolean e) {
        return new Object[]{a, b, c, d, e};
    }

    public static Object[] pack(Object a, Object b, Object c) {
        return new Object[]{a, b, c};
    }

    public static Object[] pack(short a, char b, int c, Object d, Object e, Object f) {
        return new Object[]{a, b, c, d, e, f};
    }

    public static Object[] pack(Object a, short b, char c, Object d, Object e, int f) {
        return new Object[]{a, b, c, d, e, f};
    }

    public static Object[] pack(Object a, long b, Object c, Object d, Object e) {
        return new Object[]{a, b, c, d, e};
    }

    public static Object[] pack(Object a, Object b, Object c, Object d, long e) {
        return new Object[]{a, b, c, d, e};
    }

    public static Object[] pack(Object a, Object b, long c, Object d, boolean e, Object f, boolean g, Object h, boolean i) {
        return new Object[]{a, b, c, d, e, f, g, h, i};
    }

    public static Object[] pack(short a, Object b, boolean c, char d, int e) {
        return new Object[]{a, b, c, d, e};
    }

    public static Object[] pack(Object a, short b, Object c, Object d, Object e, char f, int g) {
        return new Object[]{a, b, c, d, e, f, g};
    }

    public static Object[] pack(long a, long b, long c) {
        return new Object[]{a, b, c};
    }

    public static Object[] pack(short a, char b, int c, long d) {
        return new Object[]{a, b, c, d};
    }

    public static Object[] packPair(long a, long b) {
        return new Object[]{a, b};
    }

    public static Object[] pack(short a, Object b, Object c, char d, Object e, Object f, int g, Object h, Object i) {
        return new Object[]{a, b, c, d, e, f, g, h, i};
    }

    public static Object[] pack(Object a, Object b, Object c, Object d, int e, Object f, long g, long h) {
        return new Object[]{a, b, c, d, e, f, g, h};
    }

    public static Object[] pack(Object a, short b, boolean c, boolean d, char e, int f) {
        return new Object[]{a, b, c, d, e, f};
    }

    public static Object[] pack(Object a, Object b, boolean c) {
        return new Object[]{a, b, c};
    }

    public static Object[] pack(Object a, Object b, long c, boolean d, Object e) {
        return new Object[]{a, b, c, d, e};
    }

    public static Object[] pack(Object a, long b, Object c, Object d, boolean e) {
        return new Object[]{a, b, c, d, e};
    }

    public static Object[] pack(short a, Object b, Object c, boolean d, Object e, char f, int g, Object h) {
        return new Object[]{a, b, c, d, e, f, g, h};
    }

    public static Object[] pack(short a, Object b, boolean c, Object d, char e, boolean f, Object g, int h) {
        return new Object[]{a, b, c, d, e, f, g, h};
    }

    public static Object[] pack(Object a, short b, char c, boolean d, Object e, int f) {
        return new Object[]{a, b, c, d, e, f};
    }

    public static Object[] pack(long a, Object b, boolean c, Object d, Object e, boolean f, Object g) {
        return new Object[]{a, b, c, d, e, f, g};
    }

    public static Object[] pack(boolean a, short b, boolean c, Object d, char e, int f) {
        return new Object[]{a, b, c, d, e, f};
    }

    public static Object[] pack(boolean a, boolean b, boolean c, long d) {
        return new Object[]{a, b, c, d};
    }

    public static Object[] pack(boolean a, long b, Object c) {
        return new Object[]{a, b, c};
    }

    public static Object[] pack(boolean a, Object b, Object c, Object d, long e) {
        return new Object[]{a, b, c, d, e};
    }

    public static Object[] pack(boolean a, Object b, long c) {
        return new Object[]{a, b, c};
    }

    public static Object[] pack(Object a, Object b, Object c, long d, Object e, boolean f) {
        return new Object[]{a, b, c, d, e, f};
    }

    public static Object[] pack(Object a, Object b, short c, Object d, int e, Object f, char g, long h, int i) {
        return new Object[]{a, b, c, d, e, f, g, h, i};
    }

    public static Object[] packArgs(short a, Object b, char c, Object d, int e, Object f) {
        return new Object[]{a, b, c, d, e, f};
    }

    public static Object[] pack(Object a, boolean b, Object c) {
        return new Object[]{a, b, c};
    }

    public static Object[] pack(Object a, Object b, Object c, Object d, boolean e, Object f, Object g, Object h, long i, Object j, Object k) {
        return new Object[]{a, b, c, d, e, f, g, h, i, j, k};
    }

    public static Object[] pack(long a, Object b, Object c, boolean d) {
        return new Object[]{a, b, c, d};
    }

    public static Object[] pack(short a, char b, int c, Object d, Object e, boolean f) {
        return new Object[]{a, b, c, d, e, f};
    }

    public static Object[] pack(short a, char b, Object c, Object d, Object e, int f) {
        return new Object[]{a, b, c, d, e, f};
    }

    public static Object[] pack(short a, Object b, int c, char d, int e) {
        return new Object[]{a, b, c, d, e};
    }

    public static Object[] pack(Object a, int b, int c) {
        return new Object[]{a, b, c};
    }

    public static Object[] pack(Object a, Object b, Object c, boolean d) {
        return new Object[]{a, b, c, d};
    }

    public static Object[] pack(Object a, Object b, Object c, Object d, Object e, Object f) {
        return new Object[]{a, b, c, d, e, f};
    }

    public static Object[] pack(Object a, short b, Object c, Object d, char e, int f) {
        return new Object[]{a, b, c, d, e, f};
    }

    public static Object[] pack(boolean a, Object b, Object c, short d, char e, int f) {
        return new Object[]{a, b, c, d, e, f};
    }

    public static Object[] pack(Object a, Object b, boolean c, Object d, long e) {
        return new Object[]{a, b, c, d, e};
    }

    public static Object[] pack(Object a, short b, Object c, Object d, Object e, Object f, Object g, char h, int i, boolean j) {
        return new Object[]{a, b, c, d, e, f, g, h, i, j};
    }

    public static Object[] pack(Object a, Object b, long c, Object d, Object e, Object f) {
        return new Object[]{a, b, c, d, e, f};
    }

    public static Object[] pack(short a, Object b, char c, int d, Object e) {
        return new Object[]{a, b, c, d, e};
    }

    public static Object[] pack(Object a, Object b, Object c, short d, char e, Object f, int g, Object h) {
        return new Object[]{a, b, c, d, e, f, g, h};
    }

    public static Object[] pack(Object a, Object b, Object c, Object d, long e, Object f) {
        return new Object[]{a, b, c, d, e, f};
    }

    public static Object[] pack(long a, Object b, Object c, Object d, Object e, boolean f) {
        return new Object[]{a, b, c, d, e, f};
    }

    public static Object[] pack(Object a, Object b, int c, int d, boolean e, long f, Object g) {
        return new Object[]{a, b, c, d, e, f, g};
    }

    public static Object[] pack(Object a, short b, Object c, char d, int e, Object f) {
        return new Object[]{a, b, c, d, e, f};
    }

    public static Object[] pack(long a, Object b, int c) {
        return new Object[]{a, b, c};
    }

    public static Object[] pack(Object a, Object b, Object c, Object d, int e, boolean f, Object g) {
        return new Object[]{a, b, c, d, e, f, g};
    }

    public static Object[] pack(short a, char b, Object c, Object d, Object e, int f, Object g, Object h) {
        return new Object[]{a, b, c, d, e, f, g, h};
    }

    public static Object[] pack(Object a, char b, long c) {
        return new Object[]{a, b, c};
    }

    public static Object[] pack(Object a, Object b, short c, Object d, Object e, Object f, char g, int h) {
        return new Object[]{a, b, c, d, e, f, g, h};
    }

    public static Object[] pack(Object a, Object b, short c, Object d, Object e, char f, int g) {
        return new Object[]{a, b, c, d, e, f, g};
    }

    public static Object[] pack(short a, Object b, Object c, char d, int e, Object f, Object g) {
        return new Object[]{a, b, c, d, e, f, g};
    }

    public static Object[] pack(Object a, int b, int c, long d) {
        return new Object[]{a, b, c, d};
    }

    public static Object[] pack(boolean a, Object b, short c, char d, int e) {
        return new Object[]{a, b, c, d, e};
    }

    public static Object[] pack(char a, long b) {
        return new Object[]{a, b};
    }

    public static Object[] pack(Object a, Object b, int c, int d, int e, int f) {
        return new Object[]{a, b, c, d, e, f};
    }

    public static Object[] pack(Object a, int b, Object c, int d, int e) {
        return new Object[]{a, b, c, d, e};
    }

    public static Object[] pack(short a, Object b, char c, int d, int e) {
        return new Object[]{a, b, c, d, e};
    }

    public static Object[] pack(Object a, byte b) {
        return new Object[]{a, b};
    }

    public static Object[] pack(Object a, int b, int c, byte d) {
        return new Object[]{a, b, c, d};
    }

    public static Object[] pack(long a, Object b, int c, int d) {
        return new Object[]{a, b, c, d};
    }

    public static Object[] pack(Object a, int b, long c, int d) {
        return new Object[]{a, b, c, d};
    }

    public static Object[] pack(short a, int b, char c, Object d, int e) {
        return new Object[]{a, b, c, d, e};
    }

    public static Object[] pack(long a, int b, Object c) {
        return new Object[]{a, b, c};
    }

    public static Object[] pack(int a, Object b, long c) {
        return new Object[]{a, b, c};
    }

    public static Object[] pack(short a, int b, char c, int d, Object e) {
        return new Object[]{a, b, c, d, e};
    }

    public static Object[] pack(short a, char b, Object c, int d, boolean e) {
        return new Object[]{a, b, c, d, e};
    }

    public static Object[] pack(short a, Object b, Object c, char d, int e, Object f) {
        return new Object[]{a, b, c, d, e, f};
    }

    public static Object[] pack(int a, Object b, Object c) {
        return new Object[]{a, b, c};
    }

    public static Object[] pack(short a, boolean b, char c, int d) {
        return new Object[]{a, b, c, d};
    }

    public static Object[] pack(long a, int b) {
        return new Object[]{a, b};
    }

    public static Object[] pack(Object a, short b, Object c, char d, boolean e, int f) {
        return new Object[]{a, b, c, d, e, f};
    }

    public static Object[] pack(Object a, int b, long c) {
        return new Object[]{a, b, c};
    }

    public static Object[] pack(Object a, short b, int c, int d, char e, int f) {
        return new Object[]{a, b, c, d, e, f};
    }

    public static Object[] pack(short a, char b, int c, int d) {
        return new Object[]{a, b, c, d};
    }

    public static Object[] pack(int a, short b, char c, int d) {
        return new Object[]{a, b, c, d};
    }

    public static Object[] pack(boolean a, short b, boolean c, char d, int e) {
        return new Object[]{a, b, c, d, e};
    }

    public static Object[] pack(int a, Object b, long c, Object d) {
        return new Object[]{a, b, c, d};
    }

    public static Object[] pack(short a, int b, int c, int d, char e, int f, Object g) {
        return new Object[]{a, b, c, d, e, f, g};
    }

    public static Object[] pack(int a, Object b, Object c, Object d, int e, long f, Object g) {
        return new Object[]{a, b, c, d, e, f, g};
    }

    public static Object[] pack(int a, Object b, long c, Object d, Object e) {
        return new Object[]{a, b, c, d, e};
    }

    public static Object[] pack(int a, long b, int c, Object d) {
        return new Object[]{a, b, c, d};
    }

    public static Object[] pack(int a, int b, Object c, long d, Object e) {
        return new Object[]{a, b, c, d, e};
    }

    public static Object[] pack(int a, long b, Object c, Object d) {
        return new Object[]{a, b, c, d};
    }

    public static Object[] pack(int a, long b, Object c, int d) {
        return new Object[]{a, b, c, d};
    }

    public static Object[] pack(int a, Object b, int c, long d) {
        return new Object[]{a, b, c, d};
    }

    public static Object[] pack(int a, int b, int c, long d, Object e) {
        return new Object[]{a, b, c, d, e};
    }

    public static Object[] pack(int a, short b, int c, char d, int e, int f) {
        return new Object[]{a, b, c, d, e, f};
    }

    public static Object[] pack(int a, int b, int c, Object d) {
        return new Object[]{a, b, c, d};
    }

    public static Object[] pack(Object a, long b, long c) {
        return new Object[]{a, b, c};
    }

    public static Object[] pack(long a, boolean b, int c) {
        return new Object[]{a, b, c};
    }

    public static Object[] pack(boolean a, int b, long c, Object d) {
        return new Object[]{a, b, c, d};
    }

    public static Object[] pack(Object a, short b, char c, int d, int e) {
        return new Object[]{a, b, c, d, e};
    }

    public static Object[] pack(short a, boolean b, Object c, char d, int e) {
        return new Object[]{a, b, c, d, e};
    }

    public static Object[] pack(short a, char b, Object c, int d, int e, int f) {
        return new Object[]{a, b, c, d, e, f};
    }

    public static Object[] pack(long a, int b, int c) {
        return new Object[]{a, b, c};
    }

    public static Object[] pack(int a, Object b, int c) {
        return new Object[]{a, b, c};
    }

    public static Object[] pack(long a, Object b, Object c, int d) {
        return new Object[]{a, b, c, d};
    }

    public static Object[] pack(short a, char b, int c, Object d, int e) {
        return new Object[]{a, b, c, d, e};
    }

    public static Object[] pack(Object a, Object b, long c, int d) {
        return new Object[]{a, b, c, d};
    }

  public static Object[] pack(short value0, char value1, Object value2, byte value3, int value4) {
    return new Object[]{value0, value1, value2, value3, value4};
  }

  public static Object[] pack(short value0, boolean value1, int value2, Object value3, int value4, int value5, byte value6, char value7, int value8) {
    return new Object[]{value0, value1, value2, value3, value4, value5, value6, value7, value8};
  }

  public static Object[] pack(boolean value0, long value1, int value2) {
    return new Object[]{value0, value1, value2};
  }

  public static Object[] packArgs(Object value0, short value1, char value2, int value3, boolean value4) {
    return new Object[]{value0, value1, value2, value3, value4};
  }

  public static Object[] pack(byte value0, long value1) {
    return new Object[]{value0, value1};
  }

  public static Object[] pack(short value0, long value1, char value2, long value3, int value4) {
    return new Object[]{value0, value1, value2, value3, value4};
  }

  public static Object[] pack(int value0, int value1, int value2) {
    return new Object[]{value0, value1, value2};
  }

  public static Object[] pack(Object value0, int value1, long value2, Object value3) {
    return new Object[]{value0, value1, value2, value3};
  }

  public static Object[] pack(long value0, long value1, Object value2, int value3) {
    return new Object[]{value0, value1, value2, value3};
  }

  public static Object[] pack(Object value0, int value1, long value2, int value3, Object value4) {
    return new Object[]{value0, value1, value2, value3, value4};
  }

  public static Object[] pack(Object value0, int value1, long value2, int value3, Object value4, int value5) {
    return new Object[]{value0, value1, value2, value3, value4, value5};
  }

  public static Object[] pack(int value0, Object value1, Object value2, Object value3) {
    return new Object[]{value0, value1, value2, value3};
  }

  // Decodes the encoded string selected by seed with two alternating XOR key streams derived from offset,
  // caching the interned result.
  private static String decodeString(int seed, int offset) {
    final int cacheIndex = (seed ^ 0xFFFFF076) & 0xFFFF;
    if (decodedStrings[cacheIndex] == null) {
      final char[] chars = encodedStrings[cacheIndex].toCharArray();
      final int cipherKeyFirstLetter = switch (chars[0] & 0xFF) {
        case 0 -> 124;
        case 1 -> 54;
        case 2 -> 201;
        case 3 -> 250;
        case 4 -> 241;
        case 5 -> 171;
        case 6 -> 53;
        case 7 -> 46;
        case 8 -> 151;
        case 9 -> 29;
        case 10 -> 135;
        case 11 -> 50;
        case 12 -> 192;
        case 13 -> 24;
        case 14 -> 95;
        case 15 -> 96;
        case 16 -> 116;
        case 17 -> 170;
        case 18 -> 211;
        case 19 -> 182;
        case 20 -> 6;
        case 21 -> 145;
        case 22 -> 114;
        case 23 -> 161;
        case 24 -> 13;
        case 25 -> 19;
        case 26 -> 83;
        case 27 -> 7;
        case 28 -> 48;
        case 29 -> 216;
        case 30 -> 16;
        case 31 -> 35;
        case 32 -> 77;
        case 33 -> 117;
        case 34 -> 23;
        case 35 -> 44;
        case 36 -> 60;
        case 37 -> 160;
        case 38 -> 137;
        case 39 -> 20;
        case 40 -> 4;
        case 41 -> 142;
        case 42 -> 3;
        case 43 -> 0;
        case 44 -> 75;
        case 45 -> 224;
        case 46 -> 115;
        case 47 -> 41;
        case 48 -> 180;
        case 49 -> 1;
        case 50 -> 14;
        case 51 -> 111;
        case 52 -> 34;
        case 53 -> 63;
        case 54 -> 59;
        case 55 -> 57;
        case 56 -> 125;
        case 57 -> 18;
        case 58 -> 243;
        case 59 -> 69;
        case 60 -> 43;
        case 61 -> 74;
        case 62 -> 58;
        case 63 -> 155;
        case 64 -> 32;
        case 65 -> 84;
        case 66 -> 91;
        case 67 -> 168;
        case 68 -> 214;
        case 69 -> 8;
        case 70 -> 92;
        case 71 -> 130;
        case 72 -> 200;
        case 73 -> 223;
        case 74 -> 244;
        case 75 -> 248;
        case 76 -> 42;
        case 77 -> 132;
        case 78 -> 72;
        case 79 -> 101;
        case 80 -> 31;
        case 81 -> 217;
        case 82 -> 148;
        case 83 -> 39;
        case 84 -> 207;
        case 85 -> 228;
        case 86 -> 175;
        case 87 -> 199;
        case 88 -> 158;
        case 89 -> 80;
        case 90 -> 56;
        case 91 -> 231;
        case 92 -> 153;
        case 93 -> 173;
        case 94 -> 219;
        case 95 -> 247;
        case 96 -> 251;
        case 97 -> 162;
        case 98 -> 36;
        case 99 -> 136;
        case 100 -> 191;
        case 101 -> 94;
        case 102 -> 68;
        case 103 -> 2;
        case 104 -> 204;
        case 105 -> 141;
        case 106 -> 239;
        case 107 -> 202;
        case 108 -> 86;
        case 109 -> 226;
        case 110 -> 234;
        case 111 -> 147;
        case 112 -> 9;
        case 113 -> 102;
        case 114 -> 70;
        case 115 -> 238;
        case 116 -> 98;
        case 117 -> 71;
        case 118 -> 104;
        case 119 -> 218;
        case 120 -> 165;
        case 121 -> 240;
        case 122 -> 190;
        case 123 -> 154;
        case 124 -> 198;
        case 125 -> 113;
        case 126 -> 17;
        case 127 -> 118;
        case 128 -> 209;
        case 129 -> 163;
        case 130 -> 197;
        case 131 -> 203;
        case 132 -> 181;
        case 133 -> 112;
        case 134 -> 61;
        case 135 -> 210;
        case 136 -> 128;
        case 137 -> 76;
        case 138 -> 90;
        case 139 -> 106;
        case 140 -> 229;
        case 141 -> 140;
        case 142 -> 149;
        case 143 -> 99;
        case 144 -> 139;
        case 145 -> 215;
        case 146 -> 62;
        case 147 -> 221;
        case 148 -> 144;
        case 149 -> 208;
        case 150 -> 146;
        case 151 -> 66;
        case 152 -> 186;
        case 153 -> 25;
        case 154 -> 30;
        case 155 -> 11;
        case 156 -> 108;
        case 157 -> 236;
        case 158 -> 26;
        case 159 -> 133;
        case 160 -> 185;
        case 161 -> 10;
        case 162 -> 73;
        case 163 -> 196;
        case 164 -> 184;
        case 165 -> 131;
        case 166 -> 235;
        case 167 -> 195;
        case 168 -> 174;
        case 169 -> 22;
        case 170 -> 33;
        case 171 -> 150;
        case 172 -> 126;
        case 173 -> 233;
        case 174 -> 127;
        case 175 -> 38;
        case 176 -> 15;
        case 177 -> 249;
        case 178 -> 103;
        case 179 -> 220;
        case 180 -> 97;
        case 181 -> 27;
        case 182 -> 129;
        case 183 -> 55;
        case 184 -> 213;
        case 185 -> 254;
        case 186 -> 123;
        case 187 -> 178;
        case 188 -> 194;
        case 189 -> 134;
        case 190 -> 212;
        case 191 -> 177;
        case 192 -> 122;
        case 193 -> 12;
        case 194 -> 252;
        case 195 -> 193;
        case 196 -> 49;
        case 197 -> 166;
        case 198 -> 255;
        case 199 -> 52;
        case 200 -> 169;
        case 201 -> 82;
        case 202 -> 205;
        case 203 -> 47;
        case 204 -> 183;
        case 205 -> 110;
        case 206 -> 179;
        case 207 -> 79;
        case 208 -> 109;
        case 209 -> 225;
        case 210 -> 120;
        case 211 -> 138;
        case 212 -> 176;
        case 213 -> 88;
        case 214 -> 78;
        case 215 -> 5;
        case 216 -> 159;
        case 217 -> 45;
        case 218 -> 51;
        case 219 -> 172;
        case 220 -> 87;
        case 221 -> 242;
        case 222 -> 253;
        case 223 -> 105;
        case 224 -> 85;
        case 225 -> 187;
        case 226 -> 164;
        case 227 -> 230;
        case 228 -> 167;
        case 229 -> 188;
        case 230 -> 119;
        case 231 -> 246;
        case 232 -> 93;
        case 233 -> 152;
        case 234 -> 245;
        case 235 -> 89;
        case 236 -> 107;
        case 237 -> 81;
        case 238 -> 67;
        case 239 -> 121;
        case 240 -> 232;
        case 241 -> 206;
        case 242 -> 157;
        case 243 -> 237;
        case 244 -> 100;
        case 245 -> 156;
        case 246 -> 28;
        case 247 -> 65;
        case 248 -> 143;
        case 249 -> 64;
        case 250 -> 37;
        case 251 -> 21;
        case 252 -> 227;
        case 253 -> 189;
        case 254 -> 222;
        default -> 40;
      };
      int keyLoByte = (offset & 0xFF) - cipherKeyFirstLetter;
      if (keyLoByte < 0) keyLoByte += 256;
      int keyHiByte = ((offset & 0xFFFF) >>> 8) - cipherKeyFirstLetter;
      if (keyHiByte < 0) keyHiByte += 256;

      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ keyLoByte);
          keyLoByte = (keyLoByte >>> 3 | keyLoByte << 5) & 0xFF;
          keyLoByte = (keyLoByte ^ chars[i]) & 0xFF;
        } else {
          chars[i] = (char) (chars[i] ^ keyHiByte);
          keyHiByte = (keyHiByte >>> 3 | keyHiByte << 5) & 0xFF;
          keyHiByte = (keyHiByte ^ chars[i]) & 0xFF;
        }
      }
      decodedStrings[cacheIndex] = new String(chars).intern();
    }
    return decodedStrings[cacheIndex];
  }
}
