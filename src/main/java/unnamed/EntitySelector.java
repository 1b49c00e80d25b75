/*
 * Resolves a textual entity selector into the matching entities of the running server, for a given
 * command sender. The selector is matched against selectorPattern, which gives a type group and an
 * argument group; parseArguments turns the arguments into a key/value map, and every later step
 * reads only that map. select checks sender access, works out an origin and the worlds to search,
 * builds a list of Guava predicates from the map, gathers candidates per world, then sorts and
 * trims the combined list in sortAndLimit. Patterns and argument keys are held in an encoded
 * string table that the static initializer fills and decodeString expands on demand.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.collect.ComparisonChain;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EntitySelector {
   /**
    * Splits a whole selector: group 1 is the selector type and group 2 is the optional argument
    * text; select, isValidSelector and matchesSelector all rely on that group layout.
    */
   private static final Pattern selectorPattern;
   /**
    * Finds the leading positional values in the argument text; parseArguments maps the first four
    * matches, in order, to fixed keys.
    */
   private static final Pattern argumentPattern;
   /**
    * Finds key/value pairs in the argument text after the positional part; group 1 is the key and
    * group 2 is the value.
    */
   private static final Pattern pairPattern;
   /**
    * Argument keys whose presence makes collectTargets search only the sender's own world instead
    * of every server world.
    */
   private static final Set<String> specialKeys;
   /**
    * Encoded entries read by decodeString by index; an entry left null makes decodeString return
    * an empty string.
    */
   private static final String[] stringTable;
   /**
    * Decoded entries, filled lazily by decodeString at the same index as stringTable, so each
    * entry is decoded at most once.
    */
   private static final String[] stringCache;

   static {
      // Builds the encoded string table from two segments of length-prefixed chunks
      String[] table = new String[27];
      // Next free slot in the table; it advances by one for each chunk read, across both segments.
      int count = 0;
      String data = "";
      int dataLength = data.length();
      // Length of the first chunk of a segment; each later chunk takes its length from the
      // character stored just before it.
      int chunkLength = 2;
      int position = -1;
      int key = 112;
      boolean lastSegment = false;

      // With no data the loop is skipped and every table entry stays null.
      if (dataLength > 0)
      while(true) {
         position++;
         // position starts one before the chunk, so the increment above lands on the first
         // character of the chunk, skipping the length character for later chunks.
         char[] chars = data.substring(position, position + chunkLength).toCharArray();
         int index = 0;

         do {
            int mask;
            // The mask cycles through seven values by character position and is combined with the
            // segment key, so equal characters at different positions encode differently.
            switch(index % 7) {
            case 0:
               mask = 61;
               break;
            case 1:
               mask = 83;
               break;
            case 2:
               mask = 44;
               break;
            case 3:
               mask = 8;
               break;
            case 4:
               mask = 100;
               break;
            case 5:
               mask = 53;
               break;
            default:
               mask = 38;
               break;
            }

            chars[index] = (char)(chars[index] ^ (key ^ mask));
            index++;
         } while(index < chars.length);

         // Each decoded chunk takes the next table slot in order, so the order of chunks in the
         // data fixes the table index of each string.
         table[count++] = new String(chars).intern();
         // After the chunk, position points at the length character of the next chunk, if there is
         // one.
         position += chunkLength;
         if(position < dataLength) {
            chunkLength = data.charAt(position);
            continue;
         }

         // The second segment ends the loop; reaching the end of the first segment instead
         // switches to the second one below.
         if(lastSegment) {
            break;
         }

         // The second segment restarts the chunk reading with its own first-chunk length and key.
         data = "";
         dataLength = data.length();
         chunkLength = 3;
         position = -1;
         key = 124;
         lastSegment = true;
      }

      // The table must be stored before the patterns and keys below are built, because
      // decodeString reads stringTable and stringCache and would fail on a null array.
      stringTable = table;
      stringCache = new String[27];
      selectorPattern = Pattern.compile(decodeString(-15694, 16078));
      argumentPattern = Pattern.compile(decodeString(-15692, 6650));
      pairPattern = Pattern.compile(decodeString(-15708, 27457));
      // Built as a hash set, so repeated entries collapse into one and iteration order is not the
      // order written here.
      specialKeys = Sets.newHashSet(new String[]{"", "", "", decodeString(-15689, 24766), decodeString(-15704, 18662), decodeString(-15711, -2893), decodeString(-15697, -26129), ""});
   }

   /**
    * Resolves to a single player, or null unless exactly one player matches.
    */
   public static EntityPlayerMP selectPlayer(CommandSender sender, String selector) {
      return selectOne(sender, selector, EntityPlayerMP.class);
   }

   /**
    * Runs the full selection and keeps the result only when it has exactly one entity; zero or
    * several matches both give null.
    */
   public static <T extends Entity2> T selectOne(CommandSender sender, String selector, Class<? extends T> entityClass) {
      List<T> entities = select(sender, selector, entityClass);
      return entities.size() == 1?entities.get(0):null;
   }

   /**
    * Returns null when nothing matches; otherwise the display names of all matches, in the order
    * sortAndLimit left them, joined into one chat component.
    */
   public static TreeNode selectNames(CommandSender sender, String selector) {
      List<Entity2> entities = select(sender, selector, Entity2.class);
      if(entities.isEmpty()) {
         return null;
      } else {
         List names = Lists.newArrayList();
         Iterator<Entity2> iterator = entities.iterator();

         while(iterator.hasNext()) {
            Entity2 entity = iterator.next();
            names.add(entity.getDisplayName());
         }

         return ArgumentParser.joinChatComponents(names);
      }
   }

   /**
    * Returns an empty list when the selector does not match the pattern, when the sender fails the
    * permission check at level 1, or when checkSenderAccess rejects the type argument. Otherwise
    * filters are built per world and the matches of all worlds are pooled before a single sort and
    * limit, so a count applies to the combined result and not to each world.
    */
   public static <T extends Entity2> List<T> select(CommandSender sender, String selector, Class<? extends T> entityClass) {
      Matcher matcher = selectorPattern.matcher(selector);
      if(matcher.matches() && sender.canUseCommand(1, "")) {
         Map<String, String> arguments = parseArguments(matcher.group(2));
         if(!checkSenderAccess(sender, arguments)) {
            return Collections.emptyList();
         } else {
            String selectorType = matcher.group(1);
            // Origin coordinates come from arguments where given, else from the sender's position.
            BlockPos origin = relativeOrigin(arguments, sender.getPosition());
            List<World> worlds = collectTargets(sender, arguments);
            List<T> entities = Lists.newArrayList();
            Iterator<World> iterator = worlds.iterator();

            while(iterator.hasNext()) {
               World world = iterator.next();
               // Null worlds in the server's world array are skipped.
               if(world != null) {
                  // The filter list is rebuilt for each world from the same arguments, so every
                  // world is filtered the same way.
                  List<Predicate<Entity2>> filters = Lists.newArrayList();
                  filters.addAll(namedFilters(arguments, selectorType));
                  filters.addAll(levelRangeFilters(arguments));
                  filters.addAll(gamemodeFilters(arguments));
                  filters.addAll(teamFilters(arguments));
                  filters.addAll(scoreFilters(arguments));
                  filters.addAll(nameFilters(arguments));
                  filters.addAll(distanceFilters(arguments, origin));
                  filters.addAll(boundsFilters(arguments));
                  entities.addAll(collectEntities(arguments, entityClass, filters, selectorType, world, origin));
               }
            }

            return sortAndLimit(entities, arguments, sender, entityClass, selectorType, origin);
         }
      } else {
         return Collections.emptyList();
      }
   }

   /**
    * Any key in specialKeys narrows the search to the sender's world; without one, every world of
    * the server is searched.
    */
   private static List<World> collectTargets(CommandSender sender, Map<String, String> arguments) {
      List<World> worlds = Lists.newArrayList();
      if(hasSelectorKeys(arguments)) {
         worlds.add(sender.getWorld());
      } else {
         Collections.addAll(worlds, Server.getServer().worlds);
      }

      return worlds;
   }

   /**
    * Validates the type argument: it passes when absent or accepted by Names.isValid; otherwise
    * the sender gets a red chat message naming the type and false is returned, which makes select
    * return nothing.
    */
   private static <T extends Entity2> boolean checkSenderAccess(CommandSender sender, Map<String, String> arguments) {
      String type = getOrNull(arguments, decodeString(-15691, -4907));
      // A leading prefix character is dropped before validation, so an inverted type is checked by
      // its bare name.
      if(type != null && type.startsWith("")) {
         type = type.substring(1);
      }

      if(type == null || Names.isValid(type)) {
         return true;
      } else {
         ChatMessage message = new ChatMessage(decodeString(-15702, -5136), type);
         message.getData().setColor(ChatFormatting.RED);
         sender.addChatMessage(message);
         return false;
      }
   }

   /**
    * Builds the type filter. A type value with the prefix inverts the match, so the filter keeps
    * entities that do not match the type.
    */
   private static List<Predicate<Entity2>> namedFilters(Map<String, String> arguments, String selectorType) {
      List<Predicate<Entity2>> filters = Lists.newArrayList();
      String type = getOrNull(arguments, decodeString(-15688, 18611));
      final boolean inverted = type != null && type.startsWith("");
      if(inverted) {
         type = type.substring(1);
      }

      // Both flags depend on the selector type and decide whether a type filter is built or a
      // player-only filter is used instead.
      boolean notEntitySelector = !selectorType.equals("");
      boolean randomWithType = selectorType.equals("") && type != null;
      // With no type filter to build, a selector type other than the compared one is limited to
      // players; otherwise no filter is added.
      if((type == null || !selectorType.equals("")) && !randomWithType) {
         if(notEntitySelector) {
            filters.add(new Predicate<Entity2>() {
               @Override
               public boolean apply(Entity2 entity) {
                  return entity instanceof EntityPlayer;
               }
            });
         }

         return filters;
      }

      // Copied into a final local so the anonymous predicate can capture it.
      final String typeName = type;
      filters.add(new Predicate<Entity2>() {
         @Override
         public boolean apply(Entity2 entity) {
            return Names.matches(entity, typeName) != inverted;
         }
      });
      return filters;
   }

   /**
    * Adds one experience-level filter when either bound is given; -1 means that bound is absent.
    */
   private static List<Predicate<Entity2>> levelRangeFilters(Map<String, String> arguments) {
      List<Predicate<Entity2>> filters = Lists.newArrayList();
      final int minLevel = getIntOrDefault(arguments, decodeString(-15693, -24733), -1);
      final int maxLevel = getIntOrDefault(arguments, "", -1);
      if(minLevel > -1 || maxLevel > -1) {
         filters.add(new Predicate<Entity2>() {
            @Override
            public boolean apply(Entity2 entity) {
               if(!(entity instanceof EntityPlayerMP)) {
                  return false;
               } else {
                  EntityPlayerMP player = (EntityPlayerMP)entity;
                  // Only server players pass; e.g. min 5 and max 10 keep levels 5 to 10 inclusive,
                  // and min 5 with no max keeps 5 and above.
                  return minLevel > -1 && player.experienceLevel < minLevel?false:maxLevel <= -1 || player.experienceLevel <= maxLevel;
               }
            }
         });
      }

      return filters;
   }

   /**
    * Adds a game-mode filter only when a mode id other than the not-set id is given.
    */
   private static List<Predicate<Entity2>> gamemodeFilters(Map<String, String> arguments) {
      List<Predicate<Entity2>> filters = Lists.newArrayList();
      // A missing or unparsable value falls back to the not-set id, which adds no filter.
      final int gameMode = getIntOrDefault(arguments, "", GeneratorType.NOT_SET.getId());
      if(gameMode != GeneratorType.NOT_SET.getId()) {
         filters.add(new Predicate<Entity2>() {
            @Override
            public boolean apply(Entity2 entity) {
               if(!(entity instanceof EntityPlayerMP)) {
                  return false;
               } else {
                  EntityPlayerMP player = (EntityPlayerMP)entity;
                  // Compares the numeric game-type id, so only server players in exactly that mode
                  // pass.
                  return player.interactionManager.getGameType().getId() == gameMode;
               }
            }
         });
      }

      return filters;
   }

   /**
    * Adds a team filter when a team is given; a prefixed value inverts it to keep entities not on
    * that team.
    */
   private static List<Predicate<Entity2>> teamFilters(Map<String, String> arguments) {
      List<Predicate<Entity2>> filters = Lists.newArrayList();
      String team = getOrNull(arguments, decodeString(-15703, -21164));
      boolean inverted = team != null && team.startsWith("");
      if(inverted) {
         team = team.substring(1);
      }

      if(team == null) {
         return filters;
      } else {
         final boolean invert = inverted;
         final String teamName = team;
         filters.add(new Predicate<Entity2>() {
            @Override
            public boolean apply(Entity2 entity) {
               // Non-living entities never pass, even when the filter is inverted.
               if(!(entity instanceof LivingEntity)) {
                  return false;
               } else {
                  LivingEntity living = (LivingEntity)entity;
                  Group entityTeam = living.getTeam();
                  // An entity with no team counts as having the empty team name in the comparison.
                  String name = entityTeam == null?"":entityTeam.getName();
                  return name.equals(teamName) != invert;
               }
            }
         });
         return filters;
      }
   }

   /**
    * Adds one filter that checks every score bound from extractScoreArgs; with no score arguments
    * nothing is added.
    */
   private static List<Predicate<Entity2>> scoreFilters(Map<String, String> arguments) {
      List<Predicate<Entity2>> filters = Lists.newArrayList();
      final Map<String, Integer> scores = extractScoreArgs(arguments);
      if(scores != null && scores.size() > 0) {
         filters.add(new Predicate<Entity2>() {
            // Key ending that marks a score bound as a minimum instead of a maximum.
            private static final String suffix;

            static {
               // Decoded once per class load by the same position-cycled XOR scheme as the main
               // string table.
               char[] chars = "".toCharArray();
               int index = 0;

               if (index < chars.length)
               do {
                  int mask;
                  switch(index % 7) {
                  case 0:
                     mask = 121;
                     break;
                  case 1:
                     mask = 34;
                     break;
                  case 2:
                     mask = 27;
                     break;
                  case 3:
                     mask = 35;
                     break;
                  case 4:
                     mask = 39;
                     break;
                  case 5:
                     mask = 50;
                     break;
                  default:
                     mask = 83;
                     break;
                  }

                  chars[index] = (char)(chars[index] ^ (39 ^ mask));
                  index++;
               } while(index < chars.length);

               suffix = new String(chars).intern();
            }

            @Override
            public boolean apply(Entity2 entity) {
               // Scores are always read from the scoreboard of world 0, whichever world the entity
               // is in.
               EntryRegistry scoreboard = Server.getServer().getWorld(0).getScoreboard();

               for(Map.Entry<String, Integer> entry : scores.entrySet()) {
                  String objectiveName = entry.getKey();
                  boolean isMinimum = false;
                  // A marked key loses its last four characters to yield the objective name, and
                  // its value becomes a lower bound; unmarked keys give an upper bound.
                  if(objectiveName.endsWith(suffix) && objectiveName.length() > 4) {
                     isMinimum = true;
                     objectiveName = objectiveName.substring(0, objectiveName.length() - 4);
                  }

                  // A bound naming an unknown objective fails the entity outright.
                  ConfigEntry2 objective = scoreboard.findEntry(objectiveName);
                  if(objective == null) {
                     return false;
                  }

                  String holder;
                  // Server players are looked up on the scoreboard by name, every other entity by
                  // its UUID string.
                  if(entity instanceof EntityPlayerMP) {
                     holder = entity.getName();
                  } else {
                     holder = entity.getUniqueId().toString();
                  }

                  // Checked before reading so that an entity with no score fails instead of
                  // getting a score created for it.
                  if(!scoreboard.hasBinding(holder, objective)) {
                     return false;
                  }

                  int score = scoreboard.getOrCreateBinding(holder, objective).getScore();
                  // Bounds are inclusive: with a minimum of 10 a score of 10 passes and 9 fails;
                  // with a maximum of 10, 11 fails.
                  if(score < entry.getValue() && isMinimum) {
                     return false;
                  }

                  if(score > entry.getValue() && !isMinimum) {
                     return false;
                  }
               }

               // Reached only when all bounds pass, so the bounds are combined with AND.
               return true;
            }
         });
      }

      return filters;
   }

   /**
    * Adds an exact, case-sensitive name filter; a prefixed value keeps entities whose name
    * differs.
    */
   private static List<Predicate<Entity2>> nameFilters(Map<String, String> arguments) {
      List<Predicate<Entity2>> filters = Lists.newArrayList();
      String name = getOrNull(arguments, decodeString(-15690, -27125));
      boolean inverted = name != null && name.startsWith("");
      if(inverted) {
         name = name.substring(1);
      }

      if(name == null) {
         return filters;
      } else {
         final boolean invert = inverted;
         final String entityName = name;
         filters.add(new Predicate<Entity2>() {
            @Override
            public boolean apply(Entity2 entity) {
               return entity.getName().equals(entityName) != invert;
            }
         });
         return filters;
      }
   }

   /**
    * Adds a distance filter around the origin when either bound is given; -1 means that bound is
    * absent.
    */
   private static List<Predicate<Entity2>> distanceFilters(Map<String, String> arguments, final BlockPos origin) {
      List<Predicate<Entity2>> filters = Lists.newArrayList();
      final int minDistance = getIntOrDefault(arguments, decodeString(-15706, 11903), -1);
      final int maxDistance = getIntOrDefault(arguments, "", -1);
      if(origin != null && (minDistance >= 0 || maxDistance >= 0)) {
         // Squares are compared so no square root is needed per entity.
         final int minDistanceSq = minDistance * minDistance;
         final int maxDistanceSq = maxDistance * maxDistance;
         filters.add(new Predicate<Entity2>() {
            @Override
            public boolean apply(Entity2 entity) {
               // The squared distance is truncated to an int before comparing; e.g. min 2 gives 4,
               // and a squared distance of 3.9 becomes 3 and fails.
               int distanceSq = (int)entity.getDistanceSqToCenter(origin);
               // Bounds are inclusive on both ends: min 2 and max 5 keep squared distances 4 to
               // 25.
               return minDistance >= 0 && distanceSq < minDistanceSq?false:maxDistance < 0 || distanceSq <= maxDistanceSq;
            }
         });
         return filters;
      } else {
         return filters;
      }
   }

   /**
    * Yaw and pitch filters are each added only when one of their two keys is present; missing
    * bounds default to 0 and 359.
    */
   private static List<Predicate<Entity2>> boundsFilters(Map<String, String> arguments) {
      List<Predicate<Entity2>> filters = Lists.newArrayList();
      if(arguments.containsKey(decodeString(-15685, 13099)) || arguments.containsKey(decodeString(-15696, 1499))) {
         // Bounds are normalized to 0..359 so they compare on the same scale as the entity's
         // wrapped angle.
         final int minYaw = wrapDegrees(getIntOrDefault(arguments, decodeString(-15686, -19201), 0));
         final int maxYaw = wrapDegrees(getIntOrDefault(arguments, decodeString(-15700, -15741), 359));
         filters.add(new Predicate<Entity2>() {
            @Override
            public boolean apply(Entity2 entity) {
               int yaw = EntitySelector.wrapDegrees((int)Math.floor(entity.rotationYaw));
               // When min exceeds max the range wraps past 0; e.g. min 300 and max 60 keep 330 and
               // 20 but not 180.
               return minYaw <= maxYaw?yaw >= minYaw && yaw <= maxYaw:yaw >= minYaw || yaw <= maxYaw;
            }
         });
      }

      if(arguments.containsKey(decodeString(-15695, -17521)) || arguments.containsKey(decodeString(-15707, 12842))) {
         final int minPitch = wrapDegrees(getIntOrDefault(arguments, decodeString(-15701, 7217), 0));
         final int maxPitch = wrapDegrees(getIntOrDefault(arguments, decodeString(-15709, -30680), 359));
         filters.add(new Predicate<Entity2>() {
            @Override
            public boolean apply(Entity2 entity) {
               int pitch = EntitySelector.wrapDegrees((int)Math.floor(entity.rotationPitch));
               // Same wrap-around rule as yaw, applied to the floored, wrapped pitch.
               return minPitch <= maxPitch?pitch >= minPitch && pitch <= maxPitch:pitch >= minPitch || pitch <= maxPitch;
            }
         });
      }

      return filters;
   }

   /**
    * Gathers candidates from one world, using a box query, a player-list scan or a full entity
    * scan, depending on the selector type and the box or radius arguments.
    */
   private static <T extends Entity2> List<T> collectEntities(Map<String, String> arguments, Class<? extends T> entityClass, List<Predicate<Entity2>> filters, String selectorType, World world, BlockPos origin) {
      List entities = Lists.newArrayList();
      // The type argument is read again, with its prefix stripped, only to recompute the same
      // flags that namedFilters uses.
      String type = getOrNull(arguments, decodeString(-15688, 18611));
      if(type != null && type.startsWith("")) {
         type = type.substring(1);
      }

      boolean notEntitySelector = !selectorType.equals("");
      boolean randomWithType = selectorType.equals("") && type != null;
      // Box extents default to 0 when missing or unparsable; radius defaults to -1, meaning no
      // radius.
      int dx = getIntOrDefault(arguments, decodeString(-15710, -7872), 0);
      int dy = getIntOrDefault(arguments, decodeString(-15699, 24996), 0);
      int dz = getIntOrDefault(arguments, decodeString(-15698, -9453), 0);
      int radius = getIntOrDefault(arguments, "", -1);
      // filter combines all built predicates; aliveFilter also requires the entity to be alive,
      // and most branches use it.
      Predicate filter = Predicates.and(filters);
      Predicate aliveFilter = Predicates.and(EntityPredicates.IS_ALIVE, filter);
      if(origin != null) {
         int playerCount = world.playerEntities.size();
         int entityCount = world.loadedEntities.size();
         // Integer division: 3 players with 100 loaded entities gives 3 < 6, so the player list is
         // scanned instead of querying the box.
         boolean fewPlayers = playerCount < entityCount / 16;
         // The box is used when any of the three extent keys is present; a missing extent then
         // counts as 0.
         if(arguments.containsKey(decodeString(-15710, -7872)) || arguments.containsKey(decodeString(-15699, 24996)) || arguments.containsKey(decodeString(-15698, -9453))) {
            final BoundingBox box = makeBoundingBox(origin, dx, dy, dz);
            if(notEntitySelector && fewPlayers && !randomWithType) {
               Predicate<Entity2> insideBox = new Predicate<Entity2>() {
                  @Override
                  public boolean apply(Entity2 entity) {
                     // Min sides are inclusive and max sides exclusive, matching the +1 that
                     // makeBoundingBox adds to the max corner.
                     return entity.posX >= box.minX && entity.posY >= box.minY && entity.posZ >= box.minZ && entity.posX < box.maxX && entity.posY < box.maxY && entity.posZ < box.maxZ;
                  }
               };
               entities.addAll(world.getPlayers(entityClass, Predicates.and(aliveFilter, insideBox)));
            } else {
               entities.addAll(world.getEntitiesOfClass(entityClass, box, aliveFilter));
            }
         } else if(radius >= 0) {
            // Spans radius blocks on each side of the origin, with +1 on the max side; e.g. x 10
            // and radius 3 gives 7 to 14.
            BoundingBox box = new BoundingBox(origin.getX() - radius, origin.getY() - radius, origin.getZ() - radius, origin.getX() + radius + 1, origin.getY() + radius + 1, origin.getZ() + radius + 1);
            // On the player-list path the radius box is not applied; only the built predicates
            // limit the result.
            if(notEntitySelector && fewPlayers && !randomWithType) {
               entities.addAll(world.getPlayers(entityClass, aliveFilter));
            } else {
               entities.addAll(world.getEntitiesOfClass(entityClass, box, aliveFilter));
            }
         } else if(selectorType.equals("")) {
            entities.addAll(world.getPlayers(entityClass, filter));
         } else if(selectorType.equals("")) {
            entities.addAll(world.getPlayers(entityClass, aliveFilter));
         } else if(!selectorType.equals("") || randomWithType) {
            entities.addAll(world.getEntities(entityClass, aliveFilter));
         } else {
            entities.addAll(world.getPlayers(entityClass, aliveFilter));
         }

         return entities;
      }

      // Same selector-type dispatch as above, for a null origin, where no box or radius applies.
      if(selectorType.equals("")) {
         entities.addAll(world.getPlayers(entityClass, filter));
      } else if(selectorType.equals("")) {
         entities.addAll(world.getPlayers(entityClass, aliveFilter));
      } else if(!selectorType.equals("") || randomWithType) {
         entities.addAll(world.getEntities(entityClass, aliveFilter));
      } else {
         entities.addAll(world.getPlayers(entityClass, aliveFilter));
      }

      return entities;
   }

   /**
    * Orders the pooled matches and cuts them to the count argument; a count of 0 means no limit.
    */
   private static <T extends Entity2> List<T> sortAndLimit(List<T> entities, Map<String, String> arguments, CommandSender sender, Class<? extends T> entityClass, String selectorType, final BlockPos origin) {
      int defaultCount;
      // Two selector types default to no limit; all others default to one entity.
      if(!selectorType.equals("") && !selectorType.equals("")) {
         defaultCount = 1;
      } else {
         defaultCount = 0;
      }

      int count = getIntOrDefault(arguments, "", defaultCount);
      // Three selector types sort by squared distance to the origin, nearest first; another type
      // is shuffled instead.
      if(selectorType.equals("") || selectorType.equals("") || selectorType.equals("")) {
         if(origin != null) {
            Collections.sort(entities, new Comparator<Entity2>() {
               @Override
               public int compare(Entity2 first, Entity2 second) {
                  return ComparisonChain.start().compare(first.getDistanceSq(origin), second.getDistanceSq(origin)).result();
               }
            });
         }
      } else if(selectorType.equals("")) {
         Collections.shuffle(entities);
      }

      Entity2 commandEntity = sender.getCommandEntity();
      // When one entity is wanted and the sender's own entity is among the matches and of the
      // requested class, the result is just the sender, whatever the sort put first.
      if(commandEntity != null && entityClass.isAssignableFrom(commandEntity.getClass()) && count == 1 && entities.contains(commandEntity) && !"".equals(selectorType)) {
         entities = Lists.newArrayList((T)commandEntity);
      }

      if(count != 0) {
         if(count < 0) {
            // A negative count takes from the far end: with sorted a, b, c and count -2 the list
            // is reversed to c, b, a and cut to c, b.
            Collections.reverse(entities);
         }

         // Capped at the list size, so asking for more than there are returns them all; the result
         // is a subList view of the list.
         entities = entities.subList(0, Math.min(Math.abs(count), entities.size()));
      }

      return entities;
   }

   /**
    * Builds a box from the origin and signed extents; a negative extent grows the box toward lower
    * coordinates.
    */
   private static BoundingBox makeBoundingBox(BlockPos origin, int dx, int dy, int dz) {
      boolean negativeX = dx < 0;
      boolean negativeY = dy < 0;
      boolean negativeZ = dz < 0;
      // e.g. x 5 and dx -3 gives a min of 2 and a max of 6; dx 3 gives 5 and 9, the +1 making the
      // far block fall inside the half-open box.
      int x1 = origin.getX() + (negativeX?dx:0);
      int y1 = origin.getY() + (negativeY?dy:0);
      int z1 = origin.getZ() + (negativeZ?dz:0);
      int x2 = origin.getX() + (negativeX?0:dx) + 1;
      int y2 = origin.getY() + (negativeY?0:dy) + 1;
      int z2 = origin.getZ() + (negativeZ?0:dz) + 1;
      return new BoundingBox(x1, y1, z1, x2, y2, z2);
   }

   /**
    * Normalizes any int angle to 0..359: 370 gives 10, -10 gives 350, and 200 gives -160 after the
    * first step and 200 again after the second.
    */
   public static int wrapDegrees(int degrees) {
      // Java keeps the sign of the dividend, so this gives a value in -359..359 that the steps
      // below bring into 0..359.
      int wrapped = degrees % 360;
      if(wrapped >= 160) {
         wrapped -= 360;
      }

      if(wrapped < 0) {
         wrapped += 360;
      }

      return wrapped;
   }

   /**
    * Each coordinate is taken from its argument when present and parsable, else from the sender's
    * position.
    */
   private static BlockPos relativeOrigin(Map<String, String> arguments, BlockPos position) {
      return new BlockPos(getIntOrDefault(arguments, "", position.getX()), getIntOrDefault(arguments, "", position.getY()), getIntOrDefault(arguments, "", position.getZ()));
   }

   /**
    * True as soon as any special key is present in the arguments; false when none are.
    */
   private static boolean hasSelectorKeys(Map<String, String> arguments) {
      Iterator<String> iterator = specialKeys.iterator();

      String key;
      do {
         if(!iterator.hasNext()) {
            return false;
         }

         key = iterator.next();
      } while(!arguments.containsKey(key));

      return true;
   }

   /**
    * A missing key gives the default; a present value is parsed by MathUtil.parseIntOr with the
    * same default as fallback.
    */
   private static int getIntOrDefault(Map<String, String> arguments, String key, int defaultValue) {
      return arguments.containsKey(key)?MathUtil.parseIntOr(arguments.get(key), defaultValue):defaultValue;
   }

   private static String getOrNull(Map<String, String> arguments, String key) {
      return arguments.get(key);
   }

   /**
    * Collects score bounds: each key with the score prefix and more text after it yields an
    * objective name (with any minimum marker still on) and an int value, 1 when unparsable.
    */
   public static Map<String, Integer> extractScoreArgs(Map<String, String> arguments) {
      Map<String, Integer> scores = Maps.newHashMap();
      Iterator<String> iterator = arguments.keySet().iterator();

      while(iterator.hasNext()) {
         String key = iterator.next();
         // The key must be strictly longer than the prefix, so a bare prefix key adds no bound.
         if(key.startsWith(decodeString(-15705, -14468)) && key.length() > decodeString(-15712, 13220).length()) {
            scores.put(key.substring(decodeString(-15712, 13220).length()), MathUtil.parseIntOr(arguments.get(key), 1));
         }
      }

      return scores;
   }

   /**
    * True when the selector matches the pattern and its count, explicit or defaulted, is not 1;
    * e.g. count 5 or 0 gives true, and a type defaulting to 1 with no count gives false.
    */
   public static boolean isValidSelector(String selector) {
      Matcher matcher = selectorPattern.matcher(selector);
      if(!matcher.matches()) {
         return false;
      } else {
         Map<String, String> arguments = parseArguments(matcher.group(2));
         String selectorType = matcher.group(1);
         int defaultCount = !"".equals(selectorType) && !"".equals(selectorType)?1:0;
         return getIntOrDefault(arguments, "", defaultCount) != 1;
      }
   }

   /**
    * Checks only the selector's syntax; unlike select it neither checks permissions nor reads
    * arguments.
    */
   public static boolean matchesSelector(String selector) {
      return selectorPattern.matcher(selector).matches();
   }

   /**
    * Turns argument text into a map: leading positional values first, then key/value pairs from
    * the rest.
    */
   private static Map<String, String> parseArguments(String argumentString) {
      Map<String, String> arguments = Maps.newHashMap();
      // A selector without an argument group gives an empty map, so every lookup falls back to its
      // default.
      if(argumentString == null) {
         return arguments;
      } else {
         int position = 0;
         int end = -1;
         Matcher matcher = argumentPattern.matcher(argumentString);

         String key;
         while(matcher.find()) {
            key = null;
            // The first four positional matches are stored under fixed keys in order; later
            // matches are not stored but still move end forward.
            switch(position++) {
            case 0:
               key = "";
               break;
            case 1:
               key = "";
               break;
            case 2:
               key = "";
               break;
            case 3:
               key = "";
            }

            // Empty positional values are skipped so they do not hide the defaults.
            if(key != null && matcher.group(1).length() > 0) {
               arguments.put(key, matcher.group(1));
            }

            end = matcher.end();
         }

         // The pair scan starts after the last positional match, or covers the whole text when
         // there was none.
         if(end < argumentString.length()) {
            String rest;
            if(end == -1) {
               rest = argumentString;
            } else {
               rest = argumentString.substring(end);
            }

            // Pairs are stored after the positional values, so a pair with the same key overwrites
            // the positional value, and a later duplicate pair overwrites an earlier one.
            for(Matcher pairMatcher = pairPattern.matcher(rest); pairMatcher.find(); arguments.put(pairMatcher.group(1), pairMatcher.group(2))) {
               ;
            }
         }

         return arguments;
      }
   }

   // Decodes and caches an entry of the string table
   private static String decodeString(int id, int key) {
      // The id is mapped to a 16-bit table index; it must fall inside the 27 entries of
      // stringTable and stringCache.
      int index = (id ^ 0xffffc2a2) & 0xffff;
      // An entry the table never received decodes to an empty string and is not cached.
      if(stringTable[index] == null) return "";
      if(stringCache[index] == null) {
         char[] chars = stringTable[index].toCharArray();
         int seed;
         // The seed is chosen by the low byte of the first stored character, before any character
         // is decoded.
         switch(chars[0] & 0xff) {
         case 0: seed = 30; break;
         case 1: seed = 1; break;
         case 2: seed = 171; break;
         case 3: seed = 21; break;
         case 4: seed = 13; break;
         case 5: seed = 193; break;
         case 6: seed = 84; break;
         case 7: seed = 182; break;
         case 8: seed = 16; break;
         case 9: seed = 180; break;
         case 10: seed = 60; break;
         case 11: seed = 61; break;
         case 12: seed = 232; break;
         case 13: seed = 64; break;
         case 14: seed = 8; break;
         case 15: seed = 122; break;
         case 16: seed = 71; break;
         case 17: seed = 70; break;
         case 18: seed = 113; break;
         case 19: seed = 39; break;
         case 20: seed = 55; break;
         case 21: seed = 116; break;
         case 22: seed = 42; break;
         case 23: seed = 228; break;
         case 24: seed = 27; break;
         case 25: seed = 135; break;
         case 26: seed = 52; break;
         case 27: seed = 168; break;
         case 28: seed = 141; break;
         case 29: seed = 2; break;
         case 30: seed = 20; break;
         case 31: seed = 174; break;
         case 32: seed = 9; break;
         case 33: seed = 86; break;
         case 34: seed = 26; break;
         case 35: seed = 32; break;
         case 36: seed = 47; break;
         case 37: seed = 184; break;
         case 38: seed = 15; break;
         case 39: seed = 0; break;
         case 40: seed = 235; break;
         case 41: seed = 74; break;
         case 42: seed = 88; break;
         case 43: seed = 128; break;
         case 44: seed = 94; break;
         case 45: seed = 144; break;
         case 46: seed = 108; break;
         case 47: seed = 45; break;
         case 48: seed = 148; break;
         case 49: seed = 57; break;
         case 50: seed = 36; break;
         case 51: seed = 100; break;
         case 52: seed = 255; break;
         case 53: seed = 98; break;
         case 54: seed = 125; break;
         case 55: seed = 215; break;
         case 56: seed = 199; break;
         case 57: seed = 191; break;
         case 58: seed = 226; break;
         case 59: seed = 160; break;
         case 60: seed = 142; break;
         case 61: seed = 178; break;
         case 62: seed = 51; break;
         case 63: seed = 134; break;
         case 64: seed = 189; break;
         case 65: seed = 159; break;
         case 66: seed = 58; break;
         case 67: seed = 211; break;
         case 68: seed = 12; break;
         case 69: seed = 6; break;
         case 70: seed = 221; break;
         case 71: seed = 212; break;
         case 72: seed = 115; break;
         case 73: seed = 67; break;
         case 74: seed = 121; break;
         case 75: seed = 170; break;
         case 76: seed = 225; break;
         case 77: seed = 243; break;
         case 78: seed = 240; break;
         case 79: seed = 62; break;
         case 80: seed = 38; break;
         case 81: seed = 33; break;
         case 82: seed = 162; break;
         case 83: seed = 241; break;
         case 84: seed = 130; break;
         case 85: seed = 137; break;
         case 86: seed = 83; break;
         case 87: seed = 210; break;
         case 88: seed = 173; break;
         case 89: seed = 138; break;
         case 90: seed = 164; break;
         case 91: seed = 117; break;
         case 92: seed = 34; break;
         case 93: seed = 208; break;
         case 94: seed = 149; break;
         case 95: seed = 201; break;
         case 96: seed = 196; break;
         case 97: seed = 238; break;
         case 98: seed = 17; break;
         case 99: seed = 158; break;
         case 100: seed = 207; break;
         case 101: seed = 219; break;
         case 102: seed = 103; break;
         case 103: seed = 72; break;
         case 104: seed = 75; break;
         case 105: seed = 19; break;
         case 106: seed = 146; break;
         case 107: seed = 5; break;
         case 108: seed = 63; break;
         case 109: seed = 154; break;
         case 110: seed = 111; break;
         case 111: seed = 203; break;
         case 112: seed = 217; break;
         case 113: seed = 53; break;
         case 114: seed = 202; break;
         case 115: seed = 139; break;
         case 116: seed = 77; break;
         case 117: seed = 23; break;
         case 118: seed = 223; break;
         case 119: seed = 166; break;
         case 120: seed = 3; break;
         case 121: seed = 107; break;
         case 122: seed = 233; break;
         case 123: seed = 76; break;
         case 124: seed = 37; break;
         case 125: seed = 192; break;
         case 126: seed = 95; break;
         case 127: seed = 155; break;
         case 128: seed = 87; break;
         case 129: seed = 157; break;
         case 130: seed = 143; break;
         case 131: seed = 254; break;
         case 132: seed = 153; break;
         case 133: seed = 66; break;
         case 134: seed = 59; break;
         case 135: seed = 35; break;
         case 136: seed = 109; break;
         case 137: seed = 50; break;
         case 138: seed = 172; break;
         case 139: seed = 218; break;
         case 140: seed = 41; break;
         case 141: seed = 151; break;
         case 142: seed = 198; break;
         case 143: seed = 252; break;
         case 144: seed = 40; break;
         case 145: seed = 242; break;
         case 146: seed = 54; break;
         case 147: seed = 96; break;
         case 148: seed = 68; break;
         case 149: seed = 163; break;
         case 150: seed = 176; break;
         case 151: seed = 85; break;
         case 152: seed = 99; break;
         case 153: seed = 181; break;
         case 154: seed = 89; break;
         case 155: seed = 90; break;
         case 156: seed = 220; break;
         case 157: seed = 101; break;
         case 158: seed = 29; break;
         case 159: seed = 79; break;
         case 160: seed = 230; break;
         case 161: seed = 237; break;
         case 162: seed = 194; break;
         case 163: seed = 224; break;
         case 164: seed = 82; break;
         case 165: seed = 197; break;
         case 166: seed = 186; break;
         case 167: seed = 80; break;
         case 168: seed = 14; break;
         case 169: seed = 169; break;
         case 170: seed = 10; break;
         case 171: seed = 129; break;
         case 172: seed = 206; break;
         case 173: seed = 46; break;
         case 174: seed = 25; break;
         case 175: seed = 43; break;
         case 176: seed = 234; break;
         case 177: seed = 24; break;
         case 178: seed = 132; break;
         case 179: seed = 106; break;
         case 180: seed = 245; break;
         case 181: seed = 204; break;
         case 182: seed = 133; break;
         case 183: seed = 200; break;
         case 184: seed = 136; break;
         case 185: seed = 92; break;
         case 186: seed = 179; break;
         case 187: seed = 147; break;
         case 188: seed = 195; break;
         case 189: seed = 44; break;
         case 190: seed = 11; break;
         case 191: seed = 248; break;
         case 192: seed = 145; break;
         case 193: seed = 93; break;
         case 194: seed = 209; break;
         case 195: seed = 112; break;
         case 196: seed = 31; break;
         case 197: seed = 185; break;
         case 198: seed = 187; break;
         case 199: seed = 124; break;
         case 200: seed = 213; break;
         case 201: seed = 65; break;
         case 202: seed = 214; break;
         case 203: seed = 69; break;
         case 204: seed = 156; break;
         case 205: seed = 22; break;
         case 206: seed = 78; break;
         case 207: seed = 249; break;
         case 208: seed = 183; break;
         case 209: seed = 49; break;
         case 210: seed = 222; break;
         case 211: seed = 161; break;
         case 212: seed = 118; break;
         case 213: seed = 110; break;
         case 214: seed = 18; break;
         case 215: seed = 102; break;
         case 216: seed = 247; break;
         case 217: seed = 167; break;
         case 218: seed = 114; break;
         case 219: seed = 190; break;
         case 220: seed = 188; break;
         case 221: seed = 216; break;
         case 222: seed = 126; break;
         case 223: seed = 97; break;
         case 224: seed = 91; break;
         case 225: seed = 246; break;
         case 226: seed = 105; break;
         case 227: seed = 7; break;
         case 228: seed = 56; break;
         case 229: seed = 104; break;
         case 230: seed = 175; break;
         case 231: seed = 131; break;
         case 232: seed = 177; break;
         case 233: seed = 251; break;
         case 234: seed = 140; break;
         case 235: seed = 165; break;
         case 236: seed = 253; break;
         case 237: seed = 119; break;
         case 238: seed = 152; break;
         case 239: seed = 236; break;
         case 240: seed = 227; break;
         case 241: seed = 150; break;
         case 242: seed = 127; break;
         case 243: seed = 205; break;
         case 244: seed = 48; break;
         case 245: seed = 231; break;
         case 246: seed = 28; break;
         case 247: seed = 229; break;
         case 248: seed = 123; break;
         case 249: seed = 239; break;
         case 250: seed = 81; break;
         case 251: seed = 120; break;
         case 252: seed = 250; break;
         case 253: seed = 244; break;
         case 254: seed = 73; break;
         default: seed = 4; break;
         }

         // The low byte of key minus the seed, kept in 0..255; e.g. a low byte of 10 and a seed of
         // 30 give 10 - 30 + 256 = 236.
         int lowKey = (key & 0xff) - seed;
         if(lowKey < 0) {
            lowKey += 256;
         }

         // The high byte of the key's low 16 bits, reduced by the seed the same way.
         int highKey = ((key & 0xffff) >>> 8) - seed;
         if(highKey < 0) {
            highKey += 256;
         }

         // Even positions use the low key and odd positions the high key, so the two streams of
         // characters are decoded independently.
         for(int i = 0; i < chars.length; i++) {
            if(i % 2 == 0) {
               chars[i] = (char)(chars[i] ^ lowKey);
               // After each character the key is rotated right by 3 within 8 bits and mixed with
               // the decoded character, so each output depends on all earlier characters of its
               // stream.
               lowKey = ((lowKey >>> 3 | lowKey << 5) ^ chars[i]) & 0xff;
            } else {
               chars[i] = (char)(chars[i] ^ highKey);
               highKey = ((highKey >>> 3 | highKey << 5) ^ chars[i]) & 0xff;
            }
         }

         // Cached and interned so later calls with the same index return the same instance without
         // decoding again.
         stringCache[index] = new String(chars).intern();
      }

      return stringCache[index];
   }
}
