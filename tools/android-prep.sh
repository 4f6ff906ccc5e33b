#!/usr/bin/env bash
# Copied from the working recipe; run by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied the resolved
# AARs to target/aar/main/*.aar (compile+runtime scope) and target/aar/test/*.aar (test scope).
#  1. explode each AAR into target/aar/{main,test}/<name>/
#  2. put the classes of classes.jar and libs/*.jar into target/classes (main) or target/test-classes (test),
#     which Maven already has on the compile / test class path
#  3. aapt (Debian, v1): R.java for the app package and for every AAR package that has resources,
#     and target/app.ap_ (compiled resources + manifest) for Robolectric
set -euo pipefail
BASE=${1:?basedir}; TARGET=${2:?builddir}
AAR=$TARGET/aar
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

explode() { # $1 = dir holding *.aar, $2 = class output dir
  mkdir -p "$1" "$2"
  local a d j
  for a in "$1"/*.aar; do
    [ -f "$a" ] || continue
    d=${a%.aar}
    if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then
      rm -rf "$d"; unzip -qo "$a" -d "$d"
    fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
    done
  done
  return 0
}
# start from empty class dirs: kapt sees target/classes, and Hilt skips work whose output it finds there
rm -rf "$TARGET/classes" "$TARGET/test-classes"
explode "$AAR/main" "$TARGET/classes"
# keep only the *.kotlin_module files: kotlinc finds the AARs' top-level functions (liveData, switchMap ...) through them
find "$TARGET/classes/META-INF" "$TARGET/test-classes/META-INF" -type f ! -name '*.kotlin_module' -delete 2>/dev/null || true

# aapt v1 compatibility fixes in the AARs' values*.xml (written for aapt2):
#  - <id name="x"/>                        -> <item type="id" name="x"/>
#  - <attr format="..." name="android:x"/> -> <attr name="android:x"/>  (aapt1: "has already been defined")
#  - <dimen name="x">30%</dimen>           -> <item name="x" type="dimen" format="fraction">30%</item>
#  - <attr name="android:lStar"/> (API 31, unknown to the API 29 framework-res) dropped from
#    core's ColorStateListItem styleable; R.styleable.ColorStateListItem_android_lStar is re-added
#    after aapt as an alias of ColorStateListItem_lStar (core reads it on API >= 31)
find "$AAR/main" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
  s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
  s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
  s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"}{<attr name="$1"}g;
  s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"}{<attr name="$1"}g;
  s{<dimen\s+name="([^"]+)"\s*>\s*([-0-9.]+%)\s*</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
  s{\s*<attr\s+name="android:lStar"\s*/>}{}g;
'
#  - <macro name="m">v</macro> (aapt2 only): every "@macro/m" replaced by v, the definitions removed
find "$AAR/main" -path '*/res/*' -name '*.xml' -print0 | perl -0ne '
  chomp; push @f, $_;
  END {
    my %m;
    for my $f (@f) { open my $h, "<", $f or die; local $/; my $t = <$h>;
      while ($t =~ m{<macro\s+name="([^"]+)"\s*>(.*?)</macro>}sg) { $m{$1} = $2 } }
    exit 0 unless %m;
    for (1..5) { for my $k (keys %m) { $m{$k} =~ s{\@macro/([\w.]+)}{exists $m{$1} ? $m{$1} : "\@macro/$1"}ge } }
    for my $f (@f) { open my $h, "<", $f or die; local $/; my $t = <$h>; my $o = $t;
      $t =~ s{[ \t]*<macro\s+name="[^"]+"\s*>.*?</macro>[ \t]*\n?}{}sg;
      $t =~ s{\@macro/([\w.]+)}{exists $m{$1} ? $m{$1} : die "unknown macro $1 in $f\n"}ge;
      if ($t ne $o) { open my $w, ">", $f or die; print $w $t } }
  }'
#  - res dirs for API levels above the framework's (values-v31 uses @android:color/system_*): dropped
FRAMEWORK_API=${ANDROID_FRAMEWORK_API:-29}
for r in "$AAR"/main/*/res/*-v[0-9]*; do
  [ -d "$r" ] || continue
  v=$(basename "$r" | sed -n 's/.*-v\([0-9][0-9]*\)$/\1/p')
  if [ -n "$v" ] && [ "$v" -gt "$FRAMEWORK_API" ]; then rm -rf "$r"; fi
done
#  - "@id/x" used before the "@+id/x" that declares it (aapt2 allows it) -> "@+id/x" (layouts, xml, ...)
find "$AAR/main" -path '*/res/*' -not -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'

explode "$AAR/test" "$TARGET/test-classes"

manifest_package() { tr '\n' ' ' < "$1" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p'; }
# resource dirs: the app's first (it wins), then each AAR's res; PKGS: AAR packages that need an R class
RES_ARGS=(-S "$BASE/src/main/res")
[ -d "$BASE/src/main/assets" ] && RES_ARGS+=(-A "$BASE/src/main/assets")
PKGS=()
for d in "$AAR"/main/*/; do
  d=${d%/}
  has_res=; [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && has_res=1
  [ -n "$has_res" ] && RES_ARGS+=(-S "$d/res")
  if [ -n "$has_res" ] || [ -s "$d/R.txt" ]; then
    p=$(manifest_package "$d/AndroidManifest.xml"); [ -n "$p" ] && PKGS+=("$p")
  fi
done
APP_PKG=$(manifest_package "$BASE/src/main/AndroidManifest.xml")
# the project's own code imports R from the packages of the modules it came from: each gets a thin R too
PKGS+=(com.belmerix.weather.lib com.android.launcher3 com.belmerix.common_library com.belmerix.spoco.lib
       com.belmerix.launcher3.ext com.belmerix.launcher3.feature com.belmerix.news.lib.api com.belmerix.launcher3.utilities)

GEN=$TARGET/generated-sources/r
rm -rf "$GEN"; mkdir -p "$GEN"
set -x
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${RES_ARGS[@]}" \
  -I "$FRAMEWORK" \
  -J "$GEN" \
  --output-text-symbols "$TARGET" \
  -F "$TARGET/app.ap_"
set +x

# The app's R holds every merged resource. Library code needs <its package>.R too: rather than
# aapt's --extra-packages (a full copy of R per package: 56 x 3 MB of Java here), each library R gets
# nested classes that extend the app's (static fields resolve through the superclass at run time).
APP_R=$GEN/${APP_PKG//.//}/R.java
perl -pi -e 's{^(\s*public static )final (class \w+ \{)}{$1$2}' "$APP_R"
# re-add ColorStateListItem_android_lStar (see above) as an alias of ColorStateListItem_lStar
perl -pi -e 's{^(\s*)public static final int ColorStateListItem_lStar\s*=\s*(\d+);}{$&\n$1public static final int ColorStateListItem_android_lStar = $2;}' "$APP_R"
TYPES=$(sed -n 's/^ *public static class \([a-z_]*\) {.*/\1/p' "$APP_R")
for p in $(printf '%s\n' "${PKGS[@]}" | sort -u); do
  [ "$p" = "$APP_PKG" ] && continue
  f=$GEN/${p//.//}/R.java; mkdir -p "$(dirname "$f")"
  { echo "package $p;"
    echo "/** generated by tools/android-prep.sh: resources of $p, merged into $APP_PKG.R */"
    echo "public final class R {"
    echo "  private R() {}"
    for t in $TYPES; do echo "  public static final class $t extends $APP_PKG.R.$t { private $t() {} }"; done
    echo "}"; } > "$f"
done
# A hidden name that two modules give to different resources (R.layout.b: weather.lib's widget preview screen,
# launcher3.feature's section row): each line of tools/r-overrides.txt is "PACKAGE TYPE NAME RESOURCE", and
# PACKAGE's thin R gives NAME the id of RESOURCE (the app's R keeps NAME for the other module).
if [ -f "$BASE/tools/r-overrides.txt" ]; then
  while read -r p t n r; do
    [ -n "$p" ] || continue
    perl -pi -e "s{(class $t extends \S+ \{ private $t\(\) \{\})}{\$1 public static final int $n = $APP_PKG.R.$t.$r;}" "$GEN/${p//.//}/R.java"
  done < <(grep -v '^#' "$BASE/tools/r-overrides.txt")
fi
# Styleable indices that the code reads under short hidden names (R.styleable.G beside the array R.styleable.E):
# each line of tools/styleable-aliases.txt is "ARRAY INDEX...", the attr INDEX being declared in ARRAY.
if [ -f "$BASE/tools/styleable-aliases.txt" ]; then
  while read -r arr idx; do
    [ -n "$arr" ] || continue
    for i in $idx; do
      perl -pi -e "s{^(\s*)public static final int ${arr}_${i}\s*=\s*(\d+);}{\$&\n\$1public static final int ${i} = \$2;}" "$APP_R"
    done
  done < <(grep -v '^#' "$BASE/tools/styleable-aliases.txt")
fi
